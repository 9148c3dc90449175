package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.users.groups.UserGroup;
import java.util.Collection;
import ixlevan.net.protocol.ServerMessage;

public class GroupBadgesMessageComposer
{
	public static ServerMessage compose(Collection<UserGroup> groups)
	{
		return null;
	}
}
