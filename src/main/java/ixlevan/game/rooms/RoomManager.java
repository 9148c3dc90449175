package ixlevan.game.rooms;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.rooms.instances.RoomInstance;

import java.util.Collection;
import java.util.Collections;

public class RoomManager extends GameComponent
{
	public RoomManager(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void start()
	{
	}
	
	public void shutdown()
	{
	}
	
	public Room getRoomInfo(int roomId)
	{
		return null;
	}
	
	public RoomInstance getRoomInstance(int roomId, boolean load)
	{
		return null;
	}
	
	public void unloadRoomInstance(int roomId)
	{
	}
	
	public Collection<RoomInstance> getAllRoomInstances()
	{
		return Collections.emptyList();
	}
	
	public void deleteGuestRoom(int roomId)
	{
	}
	
	public void logRoomEntry(int userId, int roomId)
	{
	}
	
	public void logRoomExit(int userId, int roomId)
	{
	}
}
