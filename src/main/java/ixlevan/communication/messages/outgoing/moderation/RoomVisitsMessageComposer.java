/*
 * Builds message 537, which lists a user's room visits after the user's id and name. Each visit is
 * a public-room flag, the room id, the room name, and the entry hour and minute.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.game.rooms.RoomVisit;
import ixlevan.game.users.User;
import ixlevan.net.protocol.ServerMessage;

import java.util.Date;
import java.util.List;

public class RoomVisitsMessageComposer {
	public static ServerMessage compose(final User user, final List<RoomVisit> visits) {
		final ServerMessage msg = ServerMessage.create(537);

		msg.appendInt(user.id);
		msg.appendStr(user.username);
		msg.appendInt(visits.size());
		for (final RoomVisit visit : visits) {
			// visit.entry is taken as epoch milliseconds. Only its hour and minute, in the default
			// time zone, are sent.
			final Date entry = new Date(visit.entry);

			msg.appendBool(visit.room.isPublicRoom());
			msg.appendInt(visit.room.id);
			msg.appendStr(visit.room.name);
			msg.appendInt(entry.getHours());
			msg.appendInt(entry.getMinutes());
		}

		return msg;
	}
}
