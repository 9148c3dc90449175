package ixlevan.game.rooms.navigator;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;

public class RoomNavigator extends GameComponent
{
	public RoomNavigator(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void reload()
	{
	}
	
	public RoomCategory getCategory(int categoryId)
	{
		return null;
	}
}
