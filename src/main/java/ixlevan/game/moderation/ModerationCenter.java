/*
 * Reads unexpired bans that match a user id or an ip address, and delivers staff alerts and kicks
 * to online sessions or loaded rooms, logging each action with the issuer's id. Each issue method
 * finds its target through the game manager's session or room manager. It returns silently, with
 * nothing sent or logged, when the user is offline or the room is not loaded. Rooms are never
 * loaded here, since getRoomInstance is called with false.
 */
package ixlevan.game.moderation;

import ixlevan.communication.messages.outgoing.moderation.ModMessageComposer;
import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.storage.DatabaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Bans from the moderation_bans table, and the alerts and kicks that staff issue.
 */
public class ModerationCenter extends GameComponent
{
	public ModerationCenter(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	/**
	 * @return The bans not yet expired for the user id or the ip address, oldest first
	 */
	public List<ModerationBan> getActiveBansForUserOrIp(int userId, String ip)
	{
		List<ModerationBan> bans = new ArrayList<ModerationBan>();
		
		// A match on either the user id or the ip is enough, so an ip ban also hits every account
		// using that address; rows whose expiry has passed are skipped.
		DatabaseResult result = getDb().query("SELECT message FROM moderation_bans WHERE (user_id=? OR ip=?) AND expires>NOW() ORDER BY id", userId, ip);
		while (result.row())
		{
			ModerationBan ban = new ModerationBan();
			ban.message = result.getString("message");
			bans.add(ban);
		}
		result.release();
		
		return bans;
	}
	
	public void issueUserAlert(int issuerId, String username, String message, boolean caution)
	{
		Session session = getGameMgr().getSessionMgr().getSessionByUsername(username);
		if (session == null)
			return;
		
		session.send(ModMessageComposer.compose(message));
		getLogger().info(this, String.format("User #%d alerted %s (caution: %b): %s", issuerId, username, caution, message));
	}
	
	public void issueRoomAlert(int issuerId, int roomId, String message, boolean caution)
	{
		RoomInstance room = getGameMgr().getRoomMgr().getRoomInstance(roomId, false);
		if (room == null)
			return;
		
		room.broadcast(ModMessageComposer.compose(message));
		getLogger().info(this, String.format("User #%d alerted room #%d (caution: %b): %s", issuerId, roomId, caution, message));
	}
	
	public void issueUserKick(int issuerId, String username, String message)
	{
		Session session = getGameMgr().getSessionMgr().getSessionByUsername(username);
		// A user who is online but in no room is neither kicked nor logged.
		if (session == null || !session.inRoom())
			return;
		
		session.kickFromRoom(message);
		getLogger().info(this, String.format("User #%d kicked %s: %s", issuerId, username, message));
	}
	
	/**
	 * Kicks every user of the room whose role level is below the issuer's.
	 */
	public void issueRoomKick(int issuerId, int roomId, String message)
	{
		RoomInstance room = getGameMgr().getRoomMgr().getRoomInstance(roomId, false);
		User issuer = getGameMgr().getUserMgr().getUserById(issuerId);
		if (room == null || issuer == null)
			return;
		
		// a copy, because each kick removes the user from the room
		for (RoomUser user : new ArrayList<RoomUser>(room.getAllUsers()))
		{
			// The comparison is strict, so users at the issuer's own level, the issuer included,
			// stay in the room.
			if (user.getInfo().role.level < issuer.role.level)
				user.getSession().kickFromRoom(message);
		}
		getLogger().info(this, String.format("User #%d kicked room #%d: %s", issuerId, roomId, message));
	}
}
