package ixlevan.communication.messages.outgoing.users;

import ixlevan.net.protocol.ServerMessage;

public class IgnoreResultMessageComposer
{
	public static ServerMessage compose(int result)
	{
		return null;
	}
}
