package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.badges.Badge;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class UserBadgesMessageComposer
{
	public static ServerMessage compose(RoomUser user)
	{
		return compose(user.getSession());
	}
	
	/**
	 * The user's id, then its equipped badges as slot and code pairs; works outside a room too.
	 */
	public static ServerMessage compose(Session session)
	{
		final List<Badge> equipped = session.getBadgeInventory().getEquippedBadges();
		final ServerMessage msg = ServerMessage.create(228);
		msg.appendInt(session.getUser().id);
		msg.appendInt(equipped.size());
		for (final Badge badge : equipped)
		{
			msg.appendInt(badge.slot);
			msg.appendStr(badge.code);
		}
		return msg;
	}
}
