/*
 * Builds message 420, listing ignored users by name only. The map's integer keys are dropped, and
 * names follow the map's value iteration order.
 */
package ixlevan.communication.messages.outgoing.users;

import java.util.Map;
import ixlevan.net.protocol.ServerMessage;

public class IgnoredUsersMessageComposer
{
	/**
	 * Only the names go out.
	 */
	public static ServerMessage compose(Map<Integer, String> ignoredUsers)
	{
		final ServerMessage msg = ServerMessage.create(420);
		msg.appendInt(ignoredUsers.size());
		for (final String username : ignoredUsers.values())
		{
			msg.appendStr(username);
		}
		return msg;
	}
}
