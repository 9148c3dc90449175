/*
 * Plain data for one navigator frontpage entry, linked to its parent by id, holding a category and
 * a room.
 */
package ixlevan.game.rooms.navigator;

import ixlevan.game.rooms.Room;

public class NavigatorFrontpageItem
{
	public int id;
	public int parentId;
	public String name;
	public String description;
	public String imageExternal;
	public boolean showDetails;
	public boolean autoExpand;
	public RoomCategory category;
	public Room room;
}
