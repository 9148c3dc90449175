/*
 * Builds message 451 in two forms, a guest room search result and an event list. Both forms write
 * two integers and a string, then a count-prefixed list. A shared public serializer lays out each
 * guest room, and other composers reuse it to embed rooms in the same way.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.navigator.RoomEvent;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class GuestRoomSearchResultMessageComposer {
	public static ServerMessage compose(final int type, final int categoryId, final String criteria, final List<Room> rooms) {
		final ServerMessage msg = ServerMessage.create(451);

		// The category id is written before the type, the reverse of the parameter order.
		msg.appendInt(categoryId);
		msg.appendInt(type);
		msg.appendStr(criteria);
		msg.appendInt(rooms.size());
		for (final Room room : rooms) {
			serializeGuestRoom(room, msg);
		}

		return msg;
	}

	/**
	 * Appends one guest room's fields to an existing message. Other composers call this method, so
	 * changing its field order changes every message that embeds a room.
	 */
	public static final void serializeGuestRoom(final Room room, final ServerMessage msg) {
		msg.appendInt(room.id);
		// Fixed false here, where event entries write true at the same position.
		msg.appendBool(false);
		msg.appendStr(room.name);
		msg.appendStr(room.ownerName);
		msg.appendInt(room.state);
		msg.appendInt(room.usersNow);
		msg.appendInt(room.usersMax);
		msg.appendStr(room.description);
		msg.appendBool(true);
		msg.appendBool(true);
		msg.appendInt(room.rating);
		msg.appendInt(room.categoryId);
		msg.appendStr("");
		msg.appendStrList(room.tags);
		msg.append(room.icon);
		msg.appendBool(true);
		msg.appendBool(true);
	}

	/**
	 * Event form of message 451. Entries follow the serializeGuestRoom shape, but the name,
	 * description and category come from the event, and the start time fills the slot where guest
	 * rooms send an empty string. Each entry ends with one trailing flag instead of two.
	 */
	public static ServerMessage compose(final int categoryId, final int categoryAmount, final List<RoomEvent> events) {
		final ServerMessage msg = ServerMessage.create(451);

		msg.appendInt(categoryId);
		msg.appendInt(categoryAmount);
		msg.appendStr("");
		msg.appendInt(events.size());
		for (final RoomEvent event : events) {
			msg.appendInt(event.room.id);
			msg.appendBool(true);
			msg.appendStr(event.name);
			msg.appendStr(event.room.ownerName);
			msg.appendInt(event.room.state);
			msg.appendInt(event.room.usersNow);
			msg.appendInt(event.room.usersMax);
			msg.appendStr(event.description);
			msg.appendBool(true);
			msg.appendBool(true);
			msg.appendInt(event.room.rating);
			msg.appendInt(event.categoryId);
			msg.appendStr(event.startTime);
			msg.appendStrList(event.tags);
			msg.appendStr(event.room.icon);
			msg.appendBool(true);
		}

		return msg;
	}
}
