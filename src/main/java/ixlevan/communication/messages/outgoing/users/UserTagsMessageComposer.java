/*
 * Builds message 350 for a room user: its id, the tag count, then each tag string in order.
 */
package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public class UserTagsMessageComposer
{
	public static ServerMessage compose(RoomUser user)
	{
		final ServerMessage msg = ServerMessage.create(350);
		msg.appendInt(user.getInfo().id);
		msg.appendInt(user.getInfo().tags.size());
		for (final String tag : user.getInfo().tags)
		{
			msg.appendStr(tag);
		}
		return msg;
	}
}
