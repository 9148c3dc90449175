/*
 * Builds message 367 from a result code: a flag that is true only when the code is 0, then the
 * code itself.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.net.protocol.ServerMessage;

public class CanCreateRoomEventMessageComposer {
	public static ServerMessage compose(final int result) {
		final ServerMessage msg = ServerMessage.create(367);

		msg.appendBool(result == 0);
		msg.appendInt(result);

		return msg;
	}
}
