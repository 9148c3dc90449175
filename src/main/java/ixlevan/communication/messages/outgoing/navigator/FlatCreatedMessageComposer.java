/*
 * Builds message 59 with a room's id and then its name.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

public class FlatCreatedMessageComposer {
	public static ServerMessage compose(final Room room) {
		final ServerMessage msg = ServerMessage.create(59);

		msg.appendInt(room.id);
		msg.appendStr(room.name);

		return msg;
	}
}
