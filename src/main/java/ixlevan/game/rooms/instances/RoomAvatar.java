package ixlevan.game.rooms.instances;

import ixlevan.net.protocol.ServerMessage;

/**
 * Anything that stands and walks in a room instance: users and pets.
 */
public abstract class RoomAvatar
{
	public int avatarId;
	public RoomTile tile;
	public int headRotation;
	public int bodyRotation;
	public byte pathfindingAllowedOn = RoomTile.OPEN;
	public boolean overrideNextTile;
	protected int idleTime;
	
	public RoomInstance getRoom()
	{
		return null;
	}
	
	public RoomTile getTile()
	{
		return this.tile;
	}
	
	public boolean at(RoomTile tile)
	{
		return this.tile != null && this.tile.equals(tile);
	}
	
	public boolean canMove()
	{
		return false;
	}
	
	public void lockMovement()
	{
	}
	
	public void unlockMovement()
	{
	}
	
	public void setGoal(RoomTile goal)
	{
	}
	
	public void warp(RoomTile tile)
	{
	}
	
	public void setTile(RoomTile tile, boolean refresh)
	{
	}
	
	public void lookTo(RoomTile tile, boolean headOnly)
	{
	}
	
	public void chat(String text, boolean isShout)
	{
	}
	
	protected void onChatFromAvatar(RoomAvatar from, String text, boolean isShout)
	{
	}
	
	public void pulse()
	{
	}
	
	public void addStatus(String key)
	{
	}
	
	public void addStatus(String key, String value)
	{
	}
	
	public void removeStatus(String key)
	{
	}
	
	public void removeNonMoveStatuses()
	{
	}
	
	public void appendStatusString(ServerMessage msg)
	{
	}
	
	public boolean invalidated()
	{
		return false;
	}
	
	public abstract String getAvatarKey();
}
