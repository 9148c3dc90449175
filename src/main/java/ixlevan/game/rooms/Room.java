/*
 * Holds one row of the rooms table together with the owner's name. parse reads the row, and the
 * data is written back in two parts: saveSettings stores the editable settings and tags, and
 * saveDecoration stores the wallpaper, floor and landscape. The owner id decides the kind of room:
 * above zero it is a guest room, and exactly zero a public room. usersNow is neither read nor
 * written here.
 */
package ixlevan.game.rooms;

import ixlevan.storage.DatabaseResult;

import java.util.Arrays;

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
	
	/**
	 * Reads a row of rooms joined with the owner's name as owner_name
	 */
	public static Room parse(DatabaseResult result)
	{
		Room room = new Room();
		room.id = result.getInt("id");
		room.name = result.getString("name");
		room.description = result.getString("description");
		room.ownerId = result.getInt("owner_id");
		// A public room has no owner row, so the joined name is not read and becomes empty.
		room.ownerName = room.ownerId > 0 ? result.getString("owner_name") : "";
		room.model = result.getString("model");
		room.state = result.getByte("state");
		room.password = result.getString("password");
		room.usersMax = result.getInt("users_max");
		room.categoryId = result.getInt("category_id");
		// There are always two tag slots: "a,b,c" keeps a and b, "a" gives {a, null}, and an empty
		// string gives {"", null} before the next step clears the first.
		room.tags = Arrays.copyOf(result.getString("tags").split(","), 2);
		if (room.tags[0].isEmpty())
			room.tags[0] = null;
		room.rating = result.getInt("rating");
		room.icon = result.getString("icon");
		room.files = result.getString("files");
		room.wallpaper = result.getString("wallpaper");
		room.floor = result.getString("floor");
		room.landscape = result.getString("landscape");
		room.allowPets = result.getBoolean("allow_pets");
		room.allowPetsEat = result.getBoolean("allow_pets_eat");
		room.allowWalkthrough = result.getBoolean("allow_walkthrough");
		room.hideWalls = result.getBoolean("hide_walls");
		room.wallThickness = result.getInt("wall_thickness");
		room.floorThickness = result.getInt("floor_thickness");
		return room;
	}
	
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
		StringBuilder tags = new StringBuilder();
		// Joins the non-null tags with commas, so {null, b} is stored as "b" and {null, null} as
		// an empty string.
		for (String tag : this.tags)
		{
			if (tag != null)
				tags.append(tags.length() > 0 ? "," : "").append(tag);
		}
		// Only the editable columns are written; owner, model, rating, files and decoration keep
		// their stored values.
		ixlevan.System.get().getDb().execute("UPDATE rooms SET name=?,description=?,state=?,password=?,users_max=?,category_id=?,tags=?,icon=?"
				+ ",allow_pets=?,allow_pets_eat=?,allow_walkthrough=?,hide_walls=?,wall_thickness=?,floor_thickness=? WHERE id=?",
				this.name, this.description, this.state, this.password, this.usersMax, this.categoryId, tags.toString(), this.icon,
				this.allowPets, this.allowPetsEat, this.allowWalkthrough, this.hideWalls, this.wallThickness, this.floorThickness, this.id);
	}
	
	public void saveDecoration()
	{
		ixlevan.System.get().getDb().execute("UPDATE rooms SET wallpaper=?,floor=?,landscape=? WHERE id=?",
				this.wallpaper, this.floor, this.landscape, this.id);
	}
}
