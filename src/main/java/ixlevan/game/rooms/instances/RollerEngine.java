package ixlevan.game.rooms.instances;

import ixlevan.communication.messages.outgoing.room.engine.SlideObjectBundleMessageComposer;
import ixlevan.game.items.EItemFlags;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.floor.RollerItem;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Moves what stands on the rollers of a room every interval.
 */
public class RollerEngine
{
	private final RoomInstance room;
	private int intervalMillis = 2000;
	private long lastRollTime;
	
	public RollerEngine(RoomInstance room)
	{
		this.room = room;
	}
	
	public void setIntervalTime(int intervalMillis)
	{
		this.intervalMillis = intervalMillis;
	}
	
	/**
	 * Called every room pulse; rolls when the interval has passed
	 */
	public void pulse()
	{
		long now = ixlevan.System.currentTimeMillis();
		if (now - this.lastRollTime >= this.intervalMillis)
		{
			this.lastRollTime = now;
			this.roll();
		}
	}
	
	/**
	 * Moves the items on top of each roller and the avatar standing on it to the tile in front of
	 * the roller; what would land on a blocked tile stays
	 */
	private void roll()
	{
		List<ServerMessage> messages = new ArrayList<ServerMessage>();
		Set<RoomFloorItem> movedItems = new HashSet<RoomFloorItem>();
		Set<RoomAvatar> movedAvatars = new HashSet<RoomAvatar>();
		List<Object[]> avatarMoves = new ArrayList<Object[]>();
		
		for (RoomFloorItem floorItem : this.room.getFloorItems())
		{
			if (!(floorItem instanceof RollerItem))
			{
				continue;
			}
			
			RollerItem roller = (RollerItem)floorItem;
			RoomTile from = roller.getTile();
			RoomTile to = roller.getTileInFront();
			if (from == null || to == null || to.hasAvatar)
			{
				continue;
			}
			
			RoomFloorItem toTop = to.getTopItem();
			if (toTop == null ? !to.is(RoomTile.OPEN) : !(toTop.is(EItemFlags.CAN_STACK_ON_TOP) || toTop instanceof RollerItem))
			{
				continue;
			}
			float toHeight = to.getTopHeight();
			
			for (RoomFloorItem item : from.getItems())
			{
				if (item != roller && item.z >= roller.getTopHeight() && movedItems.add(item))
				{
					float fromZ = item.z;
					item.x = to.x;
					item.y = to.y;
					item.z = toHeight + (fromZ - roller.getTopHeight());
					item.requiresDbUpdate();
					messages.add(SlideObjectBundleMessageComposer.compose(item, from, fromZ, roller));
				}
			}
			
			// an avatar walking over the roller is not rolled
			RoomAvatar avatar = this.room.getAvatarOnTile(from);
			if (avatar != null && !avatar.hasStatus("mv") && to.isOpen() && movedAvatars.add(avatar))
			{
				avatarMoves.add(new Object[] { avatar, from, to, roller });
			}
		}
		
		if (!movedItems.isEmpty())
		{
			this.room.rebuildFloorMap();
		}
		
		for (Object[] move : avatarMoves)
		{
			RoomAvatar avatar = (RoomAvatar)move[0];
			avatar.setTile((RoomTile)move[2], false);
			messages.add(SlideObjectBundleMessageComposer.compose(avatar, (RoomTile)move[1], (RollerItem)move[3]));
		}
		
		for (ServerMessage msg : messages)
		{
			this.room.broadcast(msg);
		}
	}
}
