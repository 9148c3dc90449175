/*
 * Builds message 456, which carries only the room id; no other room fields are sent.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

public class RoomInfoUpdatedMessageComposer {
	public static ServerMessage compose(final Room room) {
		final ServerMessage msg = ServerMessage.create(456);
		msg.appendInt(room.id);
		return msg;
	}
}
