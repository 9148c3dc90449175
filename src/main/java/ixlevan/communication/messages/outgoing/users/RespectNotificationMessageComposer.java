package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public class RespectNotificationMessageComposer
{
	/**
	 * The respected user's id and its respect after the new one.
	 */
	public static ServerMessage compose(RoomUser user)
	{
		final ServerMessage msg = ServerMessage.create(440);
		msg.appendInt(user.getInfo().id);
		msg.appendInt(user.getInfo().respect);
		return msg;
	}
}
