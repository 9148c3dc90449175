package ixlevan.game.rooms;

/**
 * A visit of a user to a room, as logged in room_visits.
 */
public class RoomVisit
{
	public Room room;
	public long entry;
}
