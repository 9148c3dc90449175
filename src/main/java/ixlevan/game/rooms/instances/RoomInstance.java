package ixlevan.game.rooms.instances;

import ixlevan.game.items.InventoryItem;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.RoomModel;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.RoomWallItem;
import ixlevan.game.rooms.items.wall.RoomDimmerItem;
import ixlevan.game.rooms.navigator.RoomEvent;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A loaded room: its avatars, items and map.
 */
public class RoomInstance
{
	private Room info;
	private RoomModel model;
	private RoomMap map;
	private RollerEngine rollers;
	private RoomEvent event;
	
	public Room getInfo()
	{
		return this.info;
	}
	
	public RoomModel getModel()
	{
		return this.model;
	}
	
	public RoomMap getMap()
	{
		return this.map;
	}
	
	public RollerEngine getRollers()
	{
		return this.rollers;
	}
	
	public RoomEvent getEvent()
	{
		return this.event;
	}
	
	public RoomUser addSession(Session session)
	{
		return null;
	}
	
	public void removeSession(Session session)
	{
	}
	
	public void spawnAvatar(RoomPet avatar, RoomTile tile)
	{
	}
	
	public void removeAvatar(RoomPet avatar)
	{
	}
	
	public void broadcast(ServerMessage msg)
	{
	}
	
	public Collection<RoomAvatar> getAllAvatars()
	{
		return new ArrayList<RoomAvatar>();
	}
	
	public Collection<RoomUser> getAllUsers()
	{
		return new ArrayList<RoomUser>();
	}
	
	public RoomAvatar getAvatarByAvatarId(int avatarId)
	{
		return null;
	}
	
	public RoomAvatar getAvatarByAvatarKey(String key)
	{
		return null;
	}
	
	public RoomAvatar getAvatarOnTile(RoomTile tile)
	{
		return null;
	}
	
	public RoomUser getUserByUserId(int userId)
	{
		return null;
	}
	
	public RoomUser getUserByUsername(String username)
	{
		return null;
	}
	
	public boolean ringDoorbell(Session session)
	{
		return false;
	}
	
	public boolean addUserRights(int userId, String username)
	{
		return false;
	}
	
	public boolean removeUserRights(int userId)
	{
		return false;
	}
	
	public Set<Map.Entry<Integer, String>> getUsersWithRights()
	{
		return new HashMap<Integer, String>().entrySet();
	}
	
	public void addUserBan(int userId, int seconds)
	{
	}
	
	public boolean userIsBanned(int userId)
	{
		return false;
	}
	
	public Collection<RoomItem> getItems()
	{
		return new ArrayList<RoomItem>();
	}
	
	public Collection<RoomFloorItem> getFloorItems()
	{
		return new ArrayList<RoomFloorItem>();
	}
	
	public Collection<RoomWallItem> getWallItems()
	{
		return new ArrayList<RoomWallItem>();
	}
	
	public RoomItem getItem(int itemId)
	{
		return null;
	}
	
	public boolean placeItem(InventoryItem item, int x, int y, byte rotation)
	{
		return false;
	}
	
	public boolean placeItem(InventoryItem item, String position)
	{
		return false;
	}
	
	public boolean moveItem(int itemId, int x, int y, byte rotation, boolean sendUpdate)
	{
		return false;
	}
	
	public boolean moveItem(int itemId, String position)
	{
		return false;
	}
	
	public InventoryItem pickupItem(int itemId)
	{
		return null;
	}
	
	public void rebuildFloorMap()
	{
	}
	
	public RoomDimmerItem getRoomDimmer()
	{
		return null;
	}
	
	/**
	 * Runs one room pulse
	 */
	public void pulse()
	{
	}
	
	/**
	 * Loads the room's items from the database
	 */
	private void loadItems()
	{
	}
	
	/**
	 * Runs the item pulses and timeouts and saves the items flagged by requiresDbUpdate()
	 */
	private void pulseItems()
	{
	}
	
	/**
	 * Saves every item flagged by requiresDbUpdate(); called when the room unloads
	 */
	public void saveItems()
	{
	}
	
	/**
	 * Spawns the pets placed in this room
	 */
	private void loadPets()
	{
	}
}
