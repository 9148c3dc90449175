package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.rooms.items.wired.WiredTrigger;

public class TimerTrigger extends WiredTrigger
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
	
	public int getElapsedTime()
	{
		return 0;
	}
}
