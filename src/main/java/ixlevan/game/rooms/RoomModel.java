package ixlevan.game.rooms;

import ixlevan.storage.DatabaseResult;

/**
 * A room model (a row of room_models): the height map and the door.
 */
public class RoomModel
{
	public String name;
	public int doorX;
	public int doorY;
	public float doorZ;
	public int doorRotation;
	private String[] rows;
	
	public static RoomModel parse(DatabaseResult result)
	{
		RoomModel model = new RoomModel();
		model.name = result.getString("name");
		model.rows = result.getString("heightmap").trim().split("[\r\n]+");
		model.doorX = result.getInt("door_x");
		model.doorY = result.getInt("door_y");
		model.doorZ = result.getFloat("door_z");
		model.doorRotation = result.getInt("door_rotation");
		return model;
	}
	
	public int getSizeX()
	{
		return this.rows[0].length();
	}
	
	public int getSizeY()
	{
		return this.rows.length;
	}
	
	/**
	 * @return The height digit of a tile ('x' for none); the door shows the door height
	 */
	public char getTileChar(int x, int y)
	{
		if (x == this.doorX && y == this.doorY)
			return Character.forDigit((int) this.doorZ, 10);
		if (y < 0 || y >= this.rows.length || x < 0 || x >= this.rows[y].length())
			return 'x';
		return this.rows[y].charAt(x);
	}
	
	/**
	 * @return The height map as stored, each row ended by \r
	 */
	public String getHeightMapString()
	{
		return String.join("\r", this.rows) + "\r";
	}
	
	/**
	 * @return The floor of each tile, with the door, each row ended by \r
	 */
	public String getFloorMapString()
	{
		StringBuilder sb = new StringBuilder();
		for (int y = 0; y < this.getSizeY(); y++)
		{
			for (int x = 0; x < this.rows[y].length(); x++)
				sb.append(this.getTileChar(x, y));
			sb.append('\r');
		}
		return sb.toString();
	}
}
