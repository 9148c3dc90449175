/*
 * Loads the rows of room_categories into a map keyed by id, kept in id order, and looks categories
 * up by id.
 */
package ixlevan.game.rooms.navigator;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.storage.DatabaseResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The room categories of the navigator (room_categories).
 */
public class RoomNavigator extends GameComponent
{
	private Map<Integer, RoomCategory> categories = new LinkedHashMap<Integer, RoomCategory>();
	
	public RoomNavigator(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void reload()
	{
		// A new map is filled and swapped in at the end, so getCategory keeps reading the old,
		// complete map until the load finishes.
		Map<Integer, RoomCategory> categories = new LinkedHashMap<Integer, RoomCategory>();
		DatabaseResult result = getDb().query("SELECT * FROM room_categories ORDER BY id");
		while (result.row())
		{
			RoomCategory category = new RoomCategory();
			category.id = result.getInt("id");
			category.name = result.getString("name");
			category.minRoleLevel = result.getInt("min_role_level");
			categories.put(category.id, category);
		}
		result.release();
		
		this.categories = categories;
		getLogger().info(this, "Loaded " + categories.size() + " room categories.");
	}
	
	public RoomCategory getCategory(int categoryId)
	{
		// Returns null for an unknown id.
		return this.categories.get(categoryId);
	}
}
