package ixlevan.game.messenger;

import ixlevan.System;
import ixlevan.communication.messages.outgoing.messenger.FriendListUpdateMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.game.sessions.SessionManager;
import ixlevan.net.protocol.ServerMessage;
import ixlevan.storage.DatabaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's friends (messenger_friendships, either side of a row), who are told when the user's
 * status changes.
 */
public class InstantMessenger
{
	private final Session session;
	private final List<Integer> friendIds = new ArrayList<Integer>();
	
	public InstantMessenger(Session session)
	{
		this.session = session;
	}
	
	public void reload()
	{
		int userId = this.session.getUser().id;
		this.friendIds.clear();
		
		DatabaseResult result = System.get().getDb().query("SELECT friend_id AS id FROM messenger_friendships WHERE user_id=?"
				+ " UNION SELECT user_id AS id FROM messenger_friendships WHERE friend_id=?", userId, userId);
		while (result.row())
		{
			this.friendIds.add(result.getInt("id"));
		}
		result.release();
	}
	
	/**
	 * Tells each online friend the user's online and room state, figure and motto; these are sent
	 * whole every time, so appearanceChanged needs no own handling.
	 */
	public void updateStatus(boolean appearanceChanged)
	{
		this.sendToFriends(FriendListUpdateMessageComposer.compose(this.session.getUser(), true, this.session.inRoom()));
	}
	
	public void offline()
	{
		this.sendToFriends(FriendListUpdateMessageComposer.compose(this.session.getUser(), false, false));
	}
	
	private void sendToFriends(ServerMessage msg)
	{
		SessionManager sessionMgr = System.get().getGameMgr().getSessionMgr();
		for (int friendId : this.friendIds)
		{
			Session friend = sessionMgr.getSessionByUserId(friendId);
			if (friend != null)
				friend.send(msg);
		}
	}
}
