package ixlevan.game.rooms.instances;

import ixlevan.communication.messages.outgoing.room.chat.ChatMessageComposer;
import ixlevan.communication.messages.outgoing.room.chat.ShoutMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.UserUpdateMessageComposer;
import ixlevan.game.rooms.pathfinding.JoehPathfinderStaticImpl;
import ixlevan.game.rooms.pathfinding.PathfinderNode;
import ixlevan.net.protocol.ServerMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Anything that stands and walks in a room instance: users and pets.
 */
public abstract class RoomAvatar
{
	private static final float MAX_ASCEND = 1.5f;
	private static final float MAX_DESCEND = 4.0f;
	
	public int avatarId;
	public RoomTile tile;
	public int headRotation;
	public int bodyRotation;
	public byte pathfindingAllowedOn = RoomTile.OPEN;
	public boolean overrideNextTile;
	protected int idleTime;
	
	private volatile RoomInstance room;
	private volatile RoomTile goal;
	private RoomTile nextTile;
	private volatile boolean movementLocked;
	private volatile boolean needsUpdate;
	private final Map<String, String> statuses = new LinkedHashMap<String, String>();
	
	public RoomInstance getRoom()
	{
		return this.room;
	}
	
	/**
	 * Puts the avatar in a room, or takes it out with null
	 */
	void setRoom(RoomInstance room)
	{
		this.room = room;
		this.needsUpdate = true;
	}
	
	public RoomTile getTile()
	{
		return this.tile;
	}
	
	public boolean at(RoomTile tile)
	{
		return this.tile != null && this.tile.equals(tile);
	}
	
	public boolean canMove()
	{
		return !this.movementLocked;
	}
	
	public void lockMovement()
	{
		this.movementLocked = true;
	}
	
	public void unlockMovement()
	{
		this.movementLocked = false;
	}
	
	/**
	 * Makes the avatar walk to the tile, one tile each pulse
	 */
	public void setGoal(RoomTile goal)
	{
		this.unidle();
		this.goal = goal;
	}
	
	/**
	 * Puts the avatar on the tile at once and ends its walk
	 */
	public void warp(RoomTile tile)
	{
		this.goal = null;
		this.setTile(tile, false);
	}
	
	/**
	 * Moves the avatar to the tile at once
	 * @param refresh Whether to show the room the new position now rather than at the next pulse
	 */
	public void setTile(RoomTile tile, boolean refresh)
	{
		this.stopStep();
		if (this.tile != null)
			this.tile.stepOff(this);
		tile.stepOn(this);
		this.needsUpdate = true;
		
		if (refresh && this.room != null)
			this.room.broadcast(UserUpdateMessageComposer.compose(this));
	}
	
	/**
	 * Turns to the tile; the body stays when only the head turns or the avatar sits
	 */
	public void lookTo(RoomTile tile, boolean headOnly)
	{
		if (tile == null || this.tile == null || this.nextTile != null || this.hasStatus("lay"))
			return;
		
		int rotation = getRotation(this.tile, tile);
		if (rotation < 0)
			return;
		
		this.headRotation = rotation;
		if (!headOnly && !this.hasStatus("sit"))
			this.bodyRotation = rotation;
		this.needsUpdate = true;
	}
	
	/**
	 * @return The rotation from one tile towards another (0 is north, 2 east), or -1 for the same tile
	 */
	public static int getRotation(RoomTile from, RoomTile to)
	{
		int dx = Integer.signum(to.x - from.x);
		int dy = Integer.signum(to.y - from.y);
		
		if (dx == 0)
			return dy < 0 ? 0 : (dy > 0 ? 4 : -1);
		if (dx > 0)
			return 2 + dy;
		return 6 - dy;
	}
	
	/**
	 * Says or shouts the text to the room; the other avatars hear it
	 */
	public void chat(String text, boolean isShout)
	{
		RoomInstance room = this.room;
		if (room == null)
			return;
		
		this.unidle();
		ServerMessage msg = isShout ? ShoutMessageComposer.compose(this, text, 0) : ChatMessageComposer.compose(this, text, 0);
		for (RoomUser user : room.getAllUsers())
		{
			if (this instanceof RoomUser && user.getSession().hasIgnoredUser(((RoomUser) this).getInfo().id))
				continue;
			user.getSession().send(msg);
		}
		
		for (RoomAvatar avatar : room.getAllAvatars())
		{
			if (avatar != this)
				avatar.onChatFromAvatar(this, text, isShout);
		}
	}
	
	protected void onChatFromAvatar(RoomAvatar from, String text, boolean isShout)
	{
	}
	
	/**
	 * Counts the idle time and moves the avatar one tile towards its goal
	 */
	public void pulse()
	{
		this.idleTime++;
		
		RoomTile next = this.nextTile;
		if (next != null)
		{
			// the step started in the last pulse ends on the tile
			this.nextTile = null;
			this.removeStatus("mv");
			next.stepOn(this);
		}
		
		RoomTile goal = this.goal;
		if (goal == null || this.tile == null)
			return;
		
		if (this.at(goal))
		{
			this.goal = null;
			return;
		}
		
		RoomTile step = this.overrideNextTile ? goal : this.findNextStep(goal);
		this.overrideNextTile = false;
		if (step == null)
		{
			this.goal = null;
			return;
		}
		
		// a bed sends its last step to its head
		if (step == goal && goal.redirect != null && !goal.redirect.hasAvatar)
			step = this.goal = goal.redirect;
		
		int rotation = getRotation(this.tile, step);
		if (rotation >= 0)
			this.headRotation = this.bodyRotation = rotation;
		
		this.tile.stepOff(this);
		step.hasAvatar = true;
		this.nextTile = step;
		this.addStatus("mv", step.x + "," + step.y + "," + step.height);
	}
	
	/**
	 * @return The next tile on the way to the goal, or null when there is no way
	 */
	private RoomTile findNextStep(RoomTile goal)
	{
		RoomMap map = this.room.getMap();
		
		if (!goal.is(RoomTile.LASTSTEP))
		{
			List<PathfinderNode> path = JoehPathfinderStaticImpl.findPath(this.tile.x, this.tile.y, goal.x, goal.y, map,
					MAX_ASCEND, MAX_DESCEND, this.pathfindingAllowedOn);
			return path.size() < 2 ? null : map.getTile(path.get(1).x, path.get(1).y);
		}
		
		// a chair or bed is only the last step: walk to the best tile next to it
		if (!goal.isPassable(this.pathfindingAllowedOn, true))
			return null;
		if (Math.abs(goal.x - this.tile.x) + Math.abs(goal.y - this.tile.y) == 1)
			return goal;
		
		List<PathfinderNode> best = null;
		for (int[] offset : new int[][] {{0, -1}, {1, 0}, {0, 1}, {-1, 0}})
		{
			RoomTile tile = map.getTile(goal.x + offset[0], goal.y + offset[1]);
			if (tile == null || !tile.isPassable(this.pathfindingAllowedOn, false))
				continue;
			
			List<PathfinderNode> path = JoehPathfinderStaticImpl.findPath(this.tile.x, this.tile.y, tile.x, tile.y, map,
					MAX_ASCEND, MAX_DESCEND, this.pathfindingAllowedOn);
			if (path.size() >= 2 && (best == null || path.size() < best.size()))
				best = path;
		}
		return best == null ? null : map.getTile(best.get(1).x, best.get(1).y);
	}
	
	/**
	 * Ends a step under way, freeing the tile it was going to
	 */
	private void stopStep()
	{
		if (this.nextTile != null)
		{
			this.nextTile.hasAvatar = false;
			this.nextTile = null;
			this.removeStatus("mv");
		}
	}
	
	/**
	 * Resets the idle time
	 */
	public void unidle()
	{
		this.idleTime = 0;
	}
	
	public void addStatus(String key)
	{
		this.addStatus(key, "");
	}
	
	public void addStatus(String key, String value)
	{
		synchronized (this.statuses)
		{
			this.statuses.put(key, value);
		}
		this.needsUpdate = true;
	}
	
	public void removeStatus(String key)
	{
		synchronized (this.statuses)
		{
			if (this.statuses.remove(key) != null)
				this.needsUpdate = true;
		}
	}
	
	public boolean hasStatus(String key)
	{
		synchronized (this.statuses)
		{
			return this.statuses.containsKey(key);
		}
	}
	
	/**
	 * Removes the statuses that end when the avatar moves (all but rights, trading and walking)
	 */
	public void removeNonMoveStatuses()
	{
		synchronized (this.statuses)
		{
			if (this.statuses.keySet().removeIf(key -> !key.equals("flatctrl") && !key.equals("trd") && !key.equals("mv")))
				this.needsUpdate = true;
		}
	}
	
	/**
	 * Writes the avatar's position, rotations and statuses as the client reads them
	 */
	public void appendStatusString(ServerMessage msg)
	{
		msg.appendInt(this.avatarId);
		msg.appendInt(this.tile.x);
		msg.appendInt(this.tile.y);
		msg.appendStr(this.tile.height);
		msg.appendInt(this.headRotation);
		msg.appendInt(this.bodyRotation);
		
		StringBuilder sb = new StringBuilder("/");
		synchronized (this.statuses)
		{
			for (Map.Entry<String, String> status : this.statuses.entrySet())
			{
				sb.append(status.getKey());
				if (!status.getValue().isEmpty())
					sb.append(' ').append(status.getValue());
				sb.append('/');
			}
		}
		msg.appendStr(sb.toString());
	}
	
	/**
	 * @return Whether the status changed since the last call
	 */
	boolean takeUpdate()
	{
		boolean update = this.needsUpdate;
		this.needsUpdate = false;
		return update;
	}
	
	/**
	 * Takes the avatar out of its room: it leaves its tiles and stops
	 */
	void invalidate()
	{
		this.stopStep();
		this.goal = null;
		if (this.tile != null)
			this.tile.hasAvatar = false;
		this.room = null;
	}
	
	/**
	 * @return Whether the avatar has left its room
	 */
	public boolean invalidated()
	{
		return this.room == null;
	}
	
	public abstract String getAvatarKey();
}
