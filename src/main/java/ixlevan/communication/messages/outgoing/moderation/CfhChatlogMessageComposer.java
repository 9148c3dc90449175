/*
 * Builds message 534, which pairs a moderation ticket with a room's chat log. It writes the ticket
 * and room header fields first, then a count-prefixed list of chat entries.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.game.chatlog.ChatlogEntry;
import ixlevan.game.moderation.ModerationTicket;
import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class CfhChatlogMessageComposer {
	public static ServerMessage compose(final ModerationTicket ticket, final Room room, final List<ChatlogEntry> chatlog) {
		final ServerMessage msg = ServerMessage.create(534);

		msg.appendInt(ticket.id);
		msg.appendInt(ticket.userId);
		msg.appendInt(ticket.reportedUserId);
		// The ticket id is written a second time here. Fields are written by position only, so
		// removing either copy shifts every later field.
		msg.appendInt(ticket.id);
		msg.appendBool(room.isPublicRoom());
		msg.appendInt(room.id);
		msg.appendStr(room.name);
		msg.appendInt(chatlog.size());
		for (final ChatlogEntry entry : chatlog) {
			// Only the hour and minute of each timestamp are sent. Date's getters read them in the
			// server's default time zone, and the date itself is dropped.
			msg.appendInt(entry.timestamp.getHours());
			msg.appendInt(entry.timestamp.getMinutes());
			msg.appendInt(entry.userId);
			msg.appendStr(entry.username);
			msg.appendStr(entry.message);
		}

		return msg;
	}
}
