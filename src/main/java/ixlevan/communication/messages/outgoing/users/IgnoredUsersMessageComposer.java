package ixlevan.communication.messages.outgoing.users;

import java.util.Map;
import ixlevan.net.protocol.ServerMessage;

public class IgnoredUsersMessageComposer
{
	public static ServerMessage compose(Map<Integer, String> ignoredUsers)
	{
		return null;
	}
}
