/*
 * Plain data for an event in a room, with category id and tags.
 */
package ixlevan.game.rooms.navigator;

import ixlevan.game.rooms.Room;

public class RoomEvent
{
	public Room room;
	public int categoryId;
	public String name;
	public String description;
	public String startTime;
	public String[] tags;
}
