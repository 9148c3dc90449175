/*
 * Builds the ping as a bodyless message 50 through SimpleEventComposer; the client's pong reply
 * sets the session's pongOk flag.
 */
package ixlevan.communication.messages.outgoing.handshake;

import ixlevan.communication.messages.outgoing.SimpleEventComposer;
import ixlevan.net.protocol.ServerMessage;

public class PingMessageComposer {
	/**
	 * The client answers with a pong.
	 */
	public static ServerMessage compose() {
		return SimpleEventComposer.compose(50);
	}
}
