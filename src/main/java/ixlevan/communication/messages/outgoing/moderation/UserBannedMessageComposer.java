/*
 * Sends a ban's message text as message 35, the same id and single-string layout as the plain
 * moderator message.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.game.moderation.ModerationBan;
import ixlevan.net.protocol.ServerMessage;

public class UserBannedMessageComposer {
	public static ServerMessage compose(final ModerationBan ban) {
		final ServerMessage msg = ServerMessage.create(35);
		msg.appendStr(ban.message);
		return msg;
	}
}
