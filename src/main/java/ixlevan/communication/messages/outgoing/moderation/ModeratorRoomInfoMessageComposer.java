/*
 * Builds message 538, which describes a room for moderators. It takes fields from the stored room
 * record and, when the room is loaded, from its live instance, which supplies the owner's presence
 * and the current event.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.navigator.RoomEvent;
import ixlevan.net.protocol.ServerMessage;

public class ModeratorRoomInfoMessageComposer {
	public static ServerMessage compose(final Room room, final RoomInstance instance) {
		// A room with no loaded instance is treated as having no event.
		final RoomEvent event = instance != null ? instance.getEvent() : null;

		final ServerMessage msg = ServerMessage.create(538);

		msg.appendInt(room.id);
		msg.appendInt(room.usersNow);
		// True only when an instance exists and the owner's user id is found among its users.
		msg.appendBool(instance != null && instance.getUserByUserId(room.ownerId) != null);
		msg.appendInt(room.ownerId);
		msg.appendStr(room.ownerName);
		msg.appendInt(room.id);
		msg.appendStr(room.name);
		msg.appendStr(room.description);
		msg.appendStrList(room.tags);
		// A flag comes before the event fields, and those fields are written only when the flag is
		// true.
		msg.appendBool(event != null);
		if (event != null) {
			msg.appendStr(event.name);
			msg.appendStr(event.description);
			msg.appendStrList(event.tags);
		}

		return msg;
	}
}
