/*
 * Builds message 224, whose only field is the int code the caller passes in.
 */
package ixlevan.communication.messages.outgoing.room.session;

import ixlevan.net.protocol.ServerMessage;

public class CantConnectMessageComposer {
	public static ServerMessage compose(int code) {
		ServerMessage msg = ServerMessage.create(224);
		msg.appendInt(code);
		return msg;
	}
}
