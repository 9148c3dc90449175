/*
 * Builds message 309: the group count, then each group's id and badge code in the collection's
 * iteration order.
 */
package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.users.groups.UserGroup;
import java.util.Collection;
import ixlevan.net.protocol.ServerMessage;

public class GroupBadgesMessageComposer
{
	public static ServerMessage compose(Collection<UserGroup> groups)
	{
		final ServerMessage msg = ServerMessage.create(309);
		msg.appendInt(groups.size());
		for (final UserGroup group : groups)
		{
			msg.appendInt(group.id);
			msg.appendStr(group.badge);
		}
		return msg;
	}
}
