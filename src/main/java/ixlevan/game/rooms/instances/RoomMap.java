package ixlevan.game.rooms.instances;

import ixlevan.game.rooms.RoomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of a room instance, built from the model and the floor items.
 */
public class RoomMap
{
	private final RoomModel model;
	private final RoomTile[][] tiles;
	
	public RoomMap(RoomModel model)
	{
		this.model = model;
		this.tiles = new RoomTile[model.getSizeX()][model.getSizeY()];
		for (int x = 0; x < this.tiles.length; x++)
		{
			for (int y = 0; y < this.tiles[x].length; y++)
				this.tiles[x][y] = new RoomTile(x, y);
		}
		this.clear();
	}
	
	/**
	 * Sets every tile back to its state and height in the model, without items
	 */
	public void clear()
	{
		for (int x = 0; x < this.tiles.length; x++)
		{
			for (int y = 0; y < this.tiles[x].length; y++)
				this.tiles[x][y].clear(this.model.getTileChar(x, y));
		}
	}
	
	/**
	 * @return The tile, or null when it is off the map
	 */
	public RoomTile getTile(int x, int y)
	{
		if (x < 0 || y < 0 || x >= this.tiles.length || y >= this.tiles[x].length)
			return null;
		
		return this.tiles[x][y];
	}
	
	/**
	 * Gets the tiles covered by an item; for rotation 0 and 4 the length runs along y, for 2 and 6
	 * along x. Tiles off the map are left out.
	 */
	public List<RoomTile> getAffectedTiles(int x, int y, int length, int width, int rotation)
	{
		int sizeX = (rotation == 2 || rotation == 6) ? length : width;
		int sizeY = (rotation == 2 || rotation == 6) ? width : length;
		
		List<RoomTile> tiles = new ArrayList<RoomTile>(sizeX * sizeY);
		for (int dx = 0; dx < sizeX; dx++)
		{
			for (int dy = 0; dy < sizeY; dy++)
			{
				RoomTile tile = this.getTile(x + dx, y + dy);
				if (tile != null)
					tiles.add(tile);
			}
		}
		return tiles;
	}
}
