package ixlevan.game.rooms.navigator;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;

public class RoomEventManager extends GameComponent
{
	public RoomEventManager(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void removeEvent(RoomEvent event)
	{
	}
}
