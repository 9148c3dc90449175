/*
 * Builds message 535, a room header followed by that room's chat log. Each entry is hour, minute,
 * user id, name and text, the same entry layout the ticket chat log uses.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.game.chatlog.ChatlogEntry;
import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class RoomChatlogMessageComposer {
	public static ServerMessage compose(final Room room, final List<ChatlogEntry> chatlog) {
		final ServerMessage msg = ServerMessage.create(535);

		msg.appendBool(room.isPublicRoom());
		msg.appendInt(room.id);
		msg.appendStr(room.name);
		// Entries are count-prefixed and written in list order; an empty list sends only 0.
		msg.appendInt(chatlog.size());
		for (final ChatlogEntry entry : chatlog) {
			msg.appendInt(entry.timestamp.getHours());
			msg.appendInt(entry.timestamp.getMinutes());
			msg.appendInt(entry.userId);
			msg.appendStr(entry.username);
			msg.appendStr(entry.message);
		}

		return msg;
	}
}
