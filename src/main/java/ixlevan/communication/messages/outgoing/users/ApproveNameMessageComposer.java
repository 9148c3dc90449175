package ixlevan.communication.messages.outgoing.users;

import ixlevan.net.protocol.ServerMessage;

public class ApproveNameMessageComposer
{
	public static ServerMessage compose(int errorCode)
	{
		return null;
	}
}
