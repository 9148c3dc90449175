package ixlevan.game.rooms.instances;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of a room instance, built from the model and the floor items.
 */
public class RoomMap
{
	public RoomTile getTile(int x, int y)
	{
		return null;
	}
	
	public List<RoomTile> getAffectedTiles(int x, int y, int length, int width, int rotation)
	{
		return new ArrayList<RoomTile>();
	}
}
