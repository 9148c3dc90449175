package ixlevan.communication.messages.outgoing.handshake;

import ixlevan.communication.messages.outgoing.SimpleEventComposer;
import ixlevan.net.protocol.ServerMessage;

public class AuthenticationOKMessageComposer {
	/**
	 * Tells the client that the login succeeded.
	 */
	public static ServerMessage compose() {
		return SimpleEventComposer.compose(3);
	}
}
