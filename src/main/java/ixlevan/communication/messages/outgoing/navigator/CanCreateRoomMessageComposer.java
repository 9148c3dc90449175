/*
 * Builds message 512 from a result code, writing a flag and then the code.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.net.protocol.ServerMessage;

public class CanCreateRoomMessageComposer {
	public static final int NO_ERROR = -1;

	public static ServerMessage compose(final int result) {
		final ServerMessage msg = ServerMessage.create(512);

		// Unlike the room event check, this flag is true on error, meaning any code other than -1.
		msg.appendBool(result != NO_ERROR);
		msg.appendInt(result);

		return msg;
	}
}
