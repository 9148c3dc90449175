package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.sessions.Session;
import ixlevan.game.rooms.items.wired.WiredTrigger;

public class UserSaysPhraseTrigger extends WiredTrigger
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
	
	public static boolean matchAndExecutesTrigger(Session session, String message)
	{
		return false;
	}
}
