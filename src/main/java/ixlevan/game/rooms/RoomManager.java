package ixlevan.game.rooms;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameUtil;
import ixlevan.storage.DatabaseResult;
import ixlevan.util.ScheduledTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads rooms, runs the room pulse and unloads rooms that nobody uses.
 */
public class RoomManager extends GameComponent
{
	private final Map<Integer, RoomInstance> instances = new ConcurrentHashMap<Integer, RoomInstance>();
	private ScheduledTask pulseTask;
	
	public RoomManager(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	/**
	 * Starts the room pulse
	 */
	public void start()
	{
		this.pulseTask = getSystem().scheduleTask(this::pulse, GameUtil.ROOM_PULSE_INTERVAL);
	}
	
	/**
	 * Stops the room pulse and unloads every room
	 */
	public void shutdown()
	{
		if (this.pulseTask != null)
			this.pulseTask.stop();
		
		for (int roomId : new ArrayList<Integer>(this.instances.keySet()))
			this.unloadRoomInstance(roomId);
	}
	
	/**
	 * Pulses every loaded room and unloads the ones left empty
	 */
	private void pulse()
	{
		for (RoomInstance instance : this.instances.values())
		{
			try
			{
				instance.pulse();
				if (instance.isUnused())
					this.unloadRoomInstance(instance.getInfo().id);
			}
			catch (Exception ex)
			{
				getLogger().error(this, "Room pulse failed in room #" + instance.getInfo().id, ex);
			}
		}
	}
	
	/**
	 * @return The loaded room's data, else the room read from the database, or null
	 */
	public Room getRoomInfo(int roomId)
	{
		RoomInstance instance = this.instances.get(roomId);
		if (instance != null)
			return instance.getInfo();
		
		Room room = null;
		DatabaseResult result = getDb().query("SELECT rooms.*, users.username AS owner_name FROM rooms"
				+ " LEFT JOIN users ON users.id = rooms.owner_id WHERE rooms.id=?", roomId);
		if (result.row())
			room = Room.parse(result);
		result.release();
		
		return room;
	}
	
	/**
	 * @param load Whether to load the room when it is not loaded
	 * @return The room instance, or null
	 */
	public RoomInstance getRoomInstance(int roomId, boolean load)
	{
		RoomInstance instance = this.instances.get(roomId);
		if (instance != null || !load)
			return instance;
		
		synchronized (this)
		{
			instance = this.instances.get(roomId);
			if (instance != null)
				return instance;
			
			Room room = this.getRoomInfo(roomId);
			if (room == null)
				return null;
			
			RoomModel model = null;
			DatabaseResult result = getDb().query("SELECT * FROM room_models WHERE name=?", room.model);
			if (result.row())
				model = RoomModel.parse(result);
			result.release();
			
			if (model == null)
			{
				getLogger().warning(this, String.format("Room #%d has an unknown model \"%s\".", roomId, room.model));
				return null;
			}
			
			instance = new RoomInstance(room, model);
			this.instances.put(roomId, instance);
			getLogger().debug(this, String.format("Loaded room #%d.", roomId));
			
			return instance;
		}
	}
	
	/**
	 * Sends every user out of the room, saves its items and forgets it
	 */
	public void unloadRoomInstance(int roomId)
	{
		RoomInstance instance = this.instances.remove(roomId);
		if (instance == null)
			return;
		
		for (RoomUser user : instance.getAllUsers())
			user.getSession().kickFromRoom();
		
		instance.saveItems();
		getLogger().debug(this, String.format("Unloaded room #%d.", roomId));
	}
	
	public Collection<RoomInstance> getAllRoomInstances()
	{
		return this.instances.values();
	}
	
	/**
	 * Unloads the room, hands its items back to the owner and deletes it
	 */
	public void deleteGuestRoom(int roomId)
	{
		Room room = this.getRoomInfo(roomId);
		if (room == null)
			return;
		
		RoomInstance instance = this.instances.get(roomId);
		List<RoomItem> items = instance != null ? new ArrayList<RoomItem>(instance.getItems()) : new ArrayList<RoomItem>();
		this.unloadRoomInstance(roomId);
		
		getDb().execute("UPDATE items SET owner_id=?,room_id=0,x=NULL,y=NULL,z=NULL,rotation=NULL,wallposition=NULL WHERE room_id=?", room.ownerId, roomId);
		getDb().execute("UPDATE pets SET room_id=0 WHERE room_id=?", roomId);
		getDb().execute("DELETE FROM room_rights WHERE room_id=?", roomId);
		getDb().execute("DELETE FROM rooms WHERE id=?", roomId);
		
		// the items of a loaded room go to the inventory of the owner when online
		Session owner = getGameMgr().getSessionMgr().getSessionByUserId(room.ownerId);
		if (owner != null && !items.isEmpty())
		{
			for (RoomItem item : items)
				owner.getItemInventory().addItem(item.toInventoryItem(), true);
			owner.getItemInventory().refresh();
		}
	}
	
	public void logRoomEntry(int userId, int roomId)
	{
		getDb().execute("INSERT INTO room_visits(user_id,room_id,entry) VALUES (?,?,NOW())", userId, roomId);
	}
	
	public void logRoomExit(int userId, int roomId)
	{
		getDb().execute("UPDATE room_visits SET `exit`=NOW() WHERE user_id=? AND room_id=? AND `exit` IS NULL", userId, roomId);
	}
}
