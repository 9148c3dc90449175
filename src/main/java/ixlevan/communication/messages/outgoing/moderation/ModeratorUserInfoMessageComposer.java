/*
 * Builds message 533, which summarises a user for moderators. It holds the user's id and name,
 * minutes since registration and since last online, the online flag, and four moderation history
 * counts.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.game.moderation.UserModerationHistory;
import ixlevan.game.users.User;
import ixlevan.net.protocol.ServerMessage;

public class ModeratorUserInfoMessageComposer {
	public static ServerMessage compose(final User user, final UserModerationHistory history) {
		final long nowTime = System.currentTimeMillis();

		final ServerMessage msg = ServerMessage.create(533);

		msg.appendInt(user.id);
		msg.appendStr(user.username);
		// Elapsed milliseconds are divided as longs, which truncates to whole minutes before the
		// cast; for example, 150000 ms gives 2.
		msg.appendInt((int) Math.ceil(((nowTime - user.registeredTime) / 1000l / 60l)));
		msg.appendInt((int) Math.ceil(((nowTime - user.lastOnlineTime) / 1000l / 60l)));
		msg.appendBool(user.onlineNow);
		msg.appendInt(history.cfhs);
		msg.appendInt(history.abusiveCfhs);
		msg.appendInt(history.cautions);
		msg.appendInt(history.bans);

		return msg;
	}
}
