package ixlevan.game.rooms.instances;

import ixlevan.communication.messages.outgoing.navigator.DoorbellMessageComposer;
import ixlevan.communication.messages.outgoing.room.action.AvatarEffectMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ItemAddMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ItemRemoveMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ItemUpdateMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ObjectAddMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ObjectRemoveMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ObjectUpdateMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.UserRemoveMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.UserUpdateMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.UsersMessageComposer;
import ixlevan.game.items.EItemFlags;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.items.pets.Pet;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.RoomModel;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.RoomWallItem;
import ixlevan.game.rooms.items.wall.RoomDimmerItem;
import ixlevan.game.rooms.items.floor.TeleporterItem;
import ixlevan.game.rooms.navigator.RoomEvent;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ServerMessage;
import ixlevan.storage.DatabaseResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A loaded room: its avatars, items and map.
 */
public class RoomInstance
{
	private Room info;
	private RoomModel model;
	private RoomMap map;
	private RollerEngine rollers;
	private final Map<Integer, RoomItem> items = new ConcurrentHashMap<Integer, RoomItem>();
	private RoomEvent event;
	private final Map<Integer, RoomUser> users = new ConcurrentSkipListMap<Integer, RoomUser>();
	private final Map<Integer, RoomPet> pets = new ConcurrentSkipListMap<Integer, RoomPet>();
	private final AtomicInteger nextAvatarId = new AtomicInteger();
	private final Map<Integer, String> rights = new LinkedHashMap<Integer, String>();
	private final Map<Integer, Long> bans = new ConcurrentHashMap<Integer, Long>();
	private int emptyPulses;
	
	/**
	 * Loads the room: map, rights, items and pets
	 */
	public RoomInstance(Room info, RoomModel model)
	{
		this.info = info;
		this.model = model;
		this.map = new RoomMap(model);
		this.info.usersNow = 0;
		
		DatabaseResult result = ixlevan.System.get().getDb().query("SELECT room_rights.user_id, users.username FROM room_rights"
				+ " JOIN users ON users.id = room_rights.user_id WHERE room_rights.room_id=?", info.id);
		while (result.row())
			this.rights.put(result.getInt("user_id"), result.getString("username"));
		result.release();
		
		this.loadItems();
		this.rebuildFloorMap();
		this.loadPets();
	}
	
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
	
	public void setEvent(RoomEvent event)
	{
		this.event = event;
	}
	
	/**
	 * Lets the session's user in at the door, or on the teleporter it comes through
	 * @return The new room user
	 */
	public RoomUser addSession(Session session)
	{
		RoomUser user = new RoomUser(session);
		user.hasRoomOwner = session.getUser().id == this.info.ownerId;
		user.hasRoomRights = user.hasRoomOwner || this.hasRights(session.getUser().id);
		if (user.hasRoomRights)
			user.addStatus("flatctrl");
		
		RoomTile tile = this.map.getTile(this.model.doorX, this.model.doorY);
		user.headRotation = user.bodyRotation = this.model.doorRotation;
		TeleporterItem teleporter = null;
		if (session.authenticatedTeleporterId > 0)
		{
			RoomItem item = this.getItem(session.authenticatedTeleporterId);
			if (item instanceof TeleporterItem)
			{
				teleporter = (TeleporterItem) item;
				tile = teleporter.getTile();
			}
			else
				session.authenticatedTeleporterId = 0;
		}
		
		user.avatarId = this.nextAvatarId.incrementAndGet();
		user.setRoom(this);
		tile.stepOn(user);
		this.users.put(user.avatarId, user);
		this.info.usersNow = this.users.size();
		
		this.broadcast(UsersMessageComposer.compose(user));
		if (user.getCurrentEffect() > 0)
			this.broadcast(AvatarEffectMessageComposer.compose(user));
		if (teleporter != null)
			teleporter.arriveUser(user);
		
		return user;
	}
	
	/**
	 * Takes the session's user out of the room
	 */
	public void removeSession(Session session)
	{
		RoomUser user = session.getRoomUser();
		if (user == null || this.users.remove(user.avatarId) == null)
			return;
		
		this.info.usersNow = this.users.size();
		user.invalidate();
		this.broadcast(UserRemoveMessageComposer.compose(user));
	}
	
	public void spawnAvatar(RoomPet avatar, RoomTile tile)
	{
		avatar.avatarId = this.nextAvatarId.incrementAndGet();
		((RoomAvatar) avatar).setRoom(this);
		tile.stepOn(avatar);
		this.pets.put(avatar.avatarId, avatar);
		
		this.broadcast(UsersMessageComposer.compose(avatar));
		this.broadcast(UserUpdateMessageComposer.compose(avatar));
	}
	
	public void removeAvatar(RoomPet avatar)
	{
		if (this.pets.remove(avatar.avatarId) == null)
			return;
		
		((RoomAvatar) avatar).invalidate();
		this.broadcast(UserRemoveMessageComposer.compose(avatar));
	}
	
	/**
	 * Sends the message to every user in the room
	 */
	public void broadcast(ServerMessage msg)
	{
		for (RoomUser user : this.users.values())
			user.getSession().send(msg);
	}
	
	/**
	 * @return The users, then the pets
	 */
	public Collection<RoomAvatar> getAllAvatars()
	{
		List<RoomAvatar> avatars = new ArrayList<RoomAvatar>(this.users.values());
		avatars.addAll(this.pets.values());
		return avatars;
	}
	
	public Collection<RoomUser> getAllUsers()
	{
		return new ArrayList<RoomUser>(this.users.values());
	}
	
	public RoomAvatar getAvatarByAvatarId(int avatarId)
	{
		RoomUser user = this.users.get(avatarId);
		return user != null ? user : this.pets.get(avatarId);
	}
	
	/**
	 * @param key "u" and the user id, or "p" and the pet id
	 */
	public RoomAvatar getAvatarByAvatarKey(String key)
	{
		for (RoomAvatar avatar : this.getAllAvatars())
		{
			if (avatar.getAvatarKey().equals(key))
				return avatar;
		}
		return null;
	}
	
	public RoomAvatar getAvatarOnTile(RoomTile tile)
	{
		for (RoomAvatar avatar : this.getAllAvatars())
		{
			if (avatar.at(tile))
				return avatar;
		}
		return null;
	}
	
	public RoomUser getUserByUserId(int userId)
	{
		for (RoomUser user : this.users.values())
		{
			if (user.getInfo().id == userId)
				return user;
		}
		return null;
	}
	
	public RoomUser getUserByUsername(String username)
	{
		for (RoomUser user : this.users.values())
		{
			if (user.getInfo().username.equalsIgnoreCase(username))
				return user;
		}
		return null;
	}
	
	/**
	 * Tells the users with rights that the session's user rings
	 * @return Whether anyone with rights was there to hear it
	 */
	public boolean ringDoorbell(Session session)
	{
		boolean heard = false;
		for (RoomUser user : this.users.values())
		{
			if (user.hasRoomRights)
			{
				user.getSession().send(DoorbellMessageComposer.compose(session.getUser()));
				heard = true;
			}
		}
		return heard;
	}
	
	private boolean hasRights(int userId)
	{
		synchronized (this.rights)
		{
			return this.rights.containsKey(userId);
		}
	}
	
	/**
	 * @return Whether the user had no rights before
	 */
	public boolean addUserRights(int userId, String username)
	{
		synchronized (this.rights)
		{
			if (this.rights.containsKey(userId))
				return false;
			this.rights.put(userId, username);
		}
		ixlevan.System.get().getDb().execute("INSERT INTO room_rights(room_id,user_id) VALUES (?,?)", this.info.id, userId);
		return true;
	}
	
	/**
	 * @return Whether the user had rights
	 */
	public boolean removeUserRights(int userId)
	{
		synchronized (this.rights)
		{
			if (this.rights.remove(userId) == null)
				return false;
		}
		ixlevan.System.get().getDb().execute("DELETE FROM room_rights WHERE room_id=? AND user_id=?", this.info.id, userId);
		return true;
	}
	
	/**
	 * @return User id and name of each user with rights
	 */
	public Set<Map.Entry<Integer, String>> getUsersWithRights()
	{
		synchronized (this.rights)
		{
			return new LinkedHashMap<Integer, String>(this.rights).entrySet();
		}
	}
	
	/**
	 * Bans the user from the room until the room unloads or the time is over
	 */
	public void addUserBan(int userId, int seconds)
	{
		this.bans.put(userId, ixlevan.System.currentTimeMillis() + seconds * 1000L);
	}
	
	public boolean userIsBanned(int userId)
	{
		Long until = this.bans.get(userId);
		if (until == null)
			return false;
		if (until > ixlevan.System.currentTimeMillis())
			return true;
		
		this.bans.remove(userId);
		return false;
	}
	
	public Collection<RoomItem> getItems()
	{
		return this.items.values();
	}
	
	/**
	 * @return The floor items, lowest first, so the map is built bottom up
	 */
	public Collection<RoomFloorItem> getFloorItems()
	{
		ArrayList<RoomFloorItem> floorItems = new ArrayList<RoomFloorItem>();
		for (RoomItem item : this.items.values())
		{
			if (item instanceof RoomFloorItem)
			{
				floorItems.add((RoomFloorItem)item);
			}
		}
		floorItems.sort((a, b) -> Float.compare(a.z, b.z));
		
		return floorItems;
	}
	
	public Collection<RoomWallItem> getWallItems()
	{
		ArrayList<RoomWallItem> wallItems = new ArrayList<RoomWallItem>();
		for (RoomItem item : this.items.values())
		{
			if (item instanceof RoomWallItem)
			{
				wallItems.add((RoomWallItem)item);
			}
		}
		
		return wallItems;
	}
	
	public RoomItem getItem(int itemId)
	{
		return this.items.get(itemId);
	}
	
	public boolean placeItem(InventoryItem item, int x, int y, byte rotation)
	{
		RoomItem roomItem = item.toRoomItem();
		if (!(roomItem instanceof RoomFloorItem))
		{
			return false;
		}
		
		RoomFloorItem floorItem = (RoomFloorItem)roomItem;
		Float z = this.getPlacementHeight(floorItem, x, y, rotation);
		if (z == null)
		{
			return false;
		}
		
		floorItem.x = x;
		floorItem.y = y;
		floorItem.z = z;
		floorItem.rotation = rotation;
		this.items.put(floorItem.id, floorItem);
		floorItem.setRoom(this);
		floorItem.update();
		
		this.rebuildFloorMap();
		this.broadcast(ObjectAddMessageComposer.compose(floorItem));
		
		return true;
	}
	
	public boolean placeItem(InventoryItem item, String position)
	{
		RoomItem roomItem = item.toRoomItem();
		if (!(roomItem instanceof RoomWallItem) || !isValidWallPosition(position))
		{
			return false;
		}
		
		RoomWallItem wallItem = (RoomWallItem)roomItem;
		wallItem.position = position;
		this.items.put(wallItem.id, wallItem);
		wallItem.setRoom(this);
		wallItem.update();
		
		this.broadcast(ItemAddMessageComposer.compose(wallItem));
		
		return true;
	}
	
	public boolean moveItem(int itemId, int x, int y, byte rotation, boolean sendUpdate)
	{
		RoomItem roomItem = this.items.get(itemId);
		if (!(roomItem instanceof RoomFloorItem))
		{
			return false;
		}
		
		// The item leaves the map while its new place is checked, so it does not stand in its own way
		RoomFloorItem item = (RoomFloorItem)roomItem;
		this.items.remove(itemId);
		this.rebuildFloorMap();
		Float z = this.getPlacementHeight(item, x, y, rotation);
		if (z != null)
		{
			item.x = x;
			item.y = y;
			item.z = z;
			item.rotation = rotation;
			item.requiresDbUpdate();
		}
		this.items.put(itemId, item);
		this.rebuildFloorMap();
		
		// A refused move is sent too, so the client puts the item back
		if (sendUpdate)
		{
			this.broadcast(ObjectUpdateMessageComposer.compose(item));
		}
		
		return (z != null);
	}
	
	public boolean moveItem(int itemId, String position)
	{
		RoomItem item = this.items.get(itemId);
		if (!(item instanceof RoomWallItem) || !isValidWallPosition(position))
		{
			return false;
		}
		
		RoomWallItem wallItem = (RoomWallItem)item;
		wallItem.position = position;
		wallItem.requiresDbUpdate();
		this.broadcast(ItemUpdateMessageComposer.compose(wallItem));
		
		return true;
	}
	
	/**
	 * Takes an item out of the room; the caller puts it in an inventory or deletes it
	 * @return The item, or null when it is not in the room
	 */
	public InventoryItem pickupItem(int itemId)
	{
		RoomItem item = this.items.remove(itemId);
		if (item == null)
		{
			return null;
		}
		
		if (item.takeDbUpdate())
		{
			item.update();
		}
		item.clearRoom();
		
		if (item instanceof RoomFloorItem)
		{
			this.rebuildFloorMap();
			this.broadcast(ObjectRemoveMessageComposer.compose((RoomFloorItem)item));
		}
		else
		{
			this.broadcast(ItemRemoveMessageComposer.compose((RoomWallItem)item));
		}
		
		return item.toInventoryItem();
	}
	
	/**
	 * Checks the tiles a floor item would cover: they must exist, hold no avatar and be floor or
	 * the top of items that allow stacking
	 * @return The height the item would stand at, or null when it cannot stand there
	 */
	private Float getPlacementHeight(RoomFloorItem item, int x, int y, byte rotation)
	{
		if (rotation < 0 || rotation > 6 || rotation % 2 != 0)
		{
			return null;
		}
		
		List<RoomTile> tiles = this.map.getAffectedTiles(x, y, item.definition.length, item.definition.width, rotation);
		if (tiles.size() != item.definition.length * item.definition.width)
		{
			return null;
		}
		
		float z = 0;
		for (RoomTile tile : tiles)
		{
			if (tile == null || tile.hasAvatar)
			{
				return null;
			}
			
			RoomFloorItem top = null;
			for (RoomFloorItem other : tile.getItems())
			{
				if (top == null || other.getTopHeight() >= top.getTopHeight())
				{
					top = other;
				}
			}
			
			if (top == null)
			{
				if (!tile.is(RoomTile.OPEN))
				{
					return null;
				}
				z = Math.max(z, tile.height);
			}
			else
			{
				if (!top.is(EItemFlags.CAN_STACK_ON_TOP) || (top.is(EItemFlags.ALLOW_1X1_STACK_ONLY) && tiles.size() > 1))
				{
					return null;
				}
				z = Math.max(z, top.getTopHeight());
			}
		}
		
		return z;
	}
	
	private static boolean isValidWallPosition(String position)
	{
		return position != null && position.matches(":w=\\d+,\\d+ l=-?\\d+,-?\\d+ [lr]");
	}
	
	/**
	 * Builds the tiles anew from the model and the floor items
	 */
	public void rebuildFloorMap()
	{
		this.map.clear();
		for (RoomFloorItem item : this.getFloorItems())
		{
			for (RoomTile tile : item.getTiles())
				tile.addResidingItem(item);
		}
	}
	
	public RoomDimmerItem getRoomDimmer()
	{
		for (RoomItem item : this.items.values())
		{
			if (item instanceof RoomDimmerItem)
			{
				return (RoomDimmerItem)item;
			}
		}
		
		return null;
	}
	
	/**
	 * Runs one room pulse: the avatars walk, idle and carry; then the items
	 */
	public void pulse()
	{
		List<RoomAvatar> updated = new ArrayList<RoomAvatar>();
		for (RoomAvatar avatar : this.getAllAvatars())
		{
			if (avatar.invalidated())
				continue;
			avatar.pulse();
			if (!avatar.invalidated() && avatar.takeUpdate())
				updated.add(avatar);
		}
		if (!updated.isEmpty())
			this.broadcast(UserUpdateMessageComposer.compose(updated));
		
		this.pulseItems();
		this.emptyPulses = this.users.isEmpty() ? this.emptyPulses + 1 : 0;
	}
	
	/**
	 * @return Whether the room has had no users for a few pulses
	 */
	public boolean isUnused()
	{
		return this.emptyPulses > 4;
	}
	
	/**
	 * Loads the room's items from the database
	 */
	private void loadItems()
	{
		this.rollers = new RollerEngine(this);
		
		for (RoomItem item : ixlevan.System.get().getGameMgr().getItemMgr().getItemsForRoom(this.info.id))
		{
			this.items.put(item.id, item);
			item.setRoom(this);
		}
	}
	
	/**
	 * Runs the item pulses and timeouts and saves the items flagged by requiresDbUpdate()
	 */
	private void pulseItems()
	{
		for (RoomItem item : this.items.values())
		{
			if (item.requiresPulse())
			{
				item.pulse();
			}
		}
		
		this.rollers.pulse();
		this.saveItems();
	}
	
	/**
	 * Saves every item flagged by requiresDbUpdate(); called when the room unloads
	 */
	public void saveItems()
	{
		for (RoomItem item : this.items.values())
		{
			if (item.takeDbUpdate())
			{
				item.update();
			}
		}
	}
	
	/**
	 * Spawns the pets placed in this room
	 */
	private void loadPets()
	{
		DatabaseResult result = ixlevan.System.get().getDb().query("SELECT pets.*, users.username FROM pets"
				+ " JOIN users ON users.id = pets.owner_id WHERE pets.room_id=?", this.info.id);
		while (result.row())
		{
			Pet pet = Pet.parse(result);
			RoomTile tile = this.map.getTile(result.getInt("x"), result.getInt("y"));
			if (tile != null)
				this.spawnAvatar(new RoomPet(pet), tile);
			else // the tile is gone: back to the owner's inventory
				ixlevan.System.get().getDb().execute("UPDATE pets SET room_id=0 WHERE id=?", pet.id);
		}
		result.release();
	}
}
