package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public class UserTagsMessageComposer
{
	public static ServerMessage compose(RoomUser user)
	{
		return null;
	}
}
