package ixlevan.game.rooms;

/**
 * A room model (a row of room_models): the height map and the door.
 */
public class RoomModel
{
	public String name;
	
	public String getHeightMapString()
	{
		return null;
	}
	
	public String getFloorMapString()
	{
		return null;
	}
}
