package ixlevan.game.moderation;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;

import java.util.ArrayList;
import java.util.List;

public class ModerationCenter extends GameComponent
{
	public ModerationCenter(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public List<ModerationBan> getActiveBansForUserOrIp(int userId, String ip)
	{
		return new ArrayList<ModerationBan>();
	}
	
	public void issueUserAlert(int issuerId, String username, String message, boolean caution)
	{
	}
	
	public void issueRoomAlert(int issuerId, int roomId, String message, boolean caution)
	{
	}
	
	public void issueUserKick(int issuerId, String username, String message)
	{
	}
	
	public void issueRoomKick(int issuerId, int roomId, String message)
	{
	}
}
