package ixlevan.communication.messages.outgoing;

import ixlevan.net.protocol.ServerMessage;

public class SimpleEventComposer {
	/**
	 * A message of the header alone, with no body.
	 */
	public static ServerMessage compose(int id) {
		return ServerMessage.create(id);
	}
}
