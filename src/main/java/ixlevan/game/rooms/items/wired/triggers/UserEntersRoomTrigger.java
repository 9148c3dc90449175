package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.sessions.Session;
import ixlevan.game.rooms.items.wired.WiredTrigger;

public class UserEntersRoomTrigger extends WiredTrigger
{
	@Override
	public int getInterface()
	{
		return 0;
	}
	
	@Override
	protected int getAmountOfParams()
	{
		return 0;
	}
	
	public static void executeTriggers(Session session)
	{
	}
}
