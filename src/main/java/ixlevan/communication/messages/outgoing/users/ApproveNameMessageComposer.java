package ixlevan.communication.messages.outgoing.users;

import ixlevan.net.protocol.ServerMessage;

public class ApproveNameMessageComposer
{
	/**
	 * 0 means the name is fine; any other value is the error code.
	 */
	public static ServerMessage compose(int errorCode)
	{
		final ServerMessage msg = ServerMessage.create(36);
		msg.appendInt(errorCode);
		return msg;
	}
}
