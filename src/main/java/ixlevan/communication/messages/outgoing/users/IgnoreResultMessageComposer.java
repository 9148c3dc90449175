package ixlevan.communication.messages.outgoing.users;

import ixlevan.net.protocol.ServerMessage;

public class IgnoreResultMessageComposer
{
	/**
	 * The handlers send 1 for an ignored user and 3 for an unignored one.
	 */
	public static ServerMessage compose(int result)
	{
		final ServerMessage msg = ServerMessage.create(419);
		msg.appendInt(result);
		return msg;
	}
}
