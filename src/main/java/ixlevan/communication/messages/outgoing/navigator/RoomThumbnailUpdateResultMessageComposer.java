/*
 * Builds message 457, which reports one room id and whether the thumbnail update succeeded.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

public class RoomThumbnailUpdateResultMessageComposer {
	public static ServerMessage compose(final Room room, final boolean success) {
		final ServerMessage msg = ServerMessage.create(457);

		msg.appendInt(room.id);
		msg.appendBool(success);

		return msg;
	}
}
