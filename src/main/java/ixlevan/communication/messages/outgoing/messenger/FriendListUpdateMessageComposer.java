/*
 * Builds messenger message 13 for a single friend: no category changes, one update of type
 * changed, then the friend's id, name, status, figure, motto and last online time.
 */
package ixlevan.communication.messages.outgoing.messenger;

import ixlevan.game.users.User;
import ixlevan.net.protocol.ServerMessage;
import ixlevan.storage.SQLHelper;

public class FriendListUpdateMessageComposer
{
	/**
	 * One changed friend, with no category changes.
	 */
	public static ServerMessage compose(User friend, boolean online, boolean inRoom)
	{
		final ServerMessage msg = ServerMessage.create(13);
		msg.appendInt(0); // categories
		msg.appendInt(1); // updates
		msg.appendInt(0); // update type: changed
		msg.appendInt(friend.id);
		msg.appendStr(friend.username);
		msg.appendBool(online);
		// In-room status is reported only for an online friend, so an offline friend never shows
		// as being in a room.
		msg.appendBool(online && inRoom);
		msg.appendStr(friend.figure);
		msg.appendInt(0); // category
		msg.appendStr(friend.motto);
		msg.appendStr(SQLHelper.formatDate(friend.lastOnlineTime));
		return msg;
	}
}
