/*
 * Builds message 33, carrying a single integer error id for the client.
 */
package ixlevan.communication.messages.outgoing.handshake;

import ixlevan.net.protocol.ServerMessage;

public class GenericErrorMessageComposer {
	public static ServerMessage compose(int errorId) {
		final ServerMessage msg = ServerMessage.create(33);
		msg.appendInt(errorId);
		return msg;
	}
}
