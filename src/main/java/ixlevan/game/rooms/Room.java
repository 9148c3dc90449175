package ixlevan.game.rooms;

/**
 * The stored data of a room (a row of rooms).
 */
public class Room
{
	public int id;
	public String name;
	public String description;
	public int ownerId;
	public String ownerName;
	public String model;
	public byte state;
	public String password;
	public int usersNow;
	public int usersMax;
	public int categoryId;
	public String[] tags;
	public int rating;
	public String icon;
	public String files;
	public String wallpaper;
	public String floor;
	public String landscape;
	public boolean allowPets;
	public boolean allowPetsEat;
	public boolean allowWalkthrough;
	public boolean hideWalls;
	public int wallThickness;
	public int floorThickness;
	
	public boolean isGuestRoom()
	{
		return this.ownerId > 0;
	}
	
	public boolean isPublicRoom()
	{
		return this.ownerId == 0;
	}
	
	public void saveSettings()
	{
	}
	
	public void saveDecoration()
	{
	}
}
