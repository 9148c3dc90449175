package ixlevan.game.rooms.items.wall;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.items.RoomWallItem;

/**
 * A sticky note: data holds the text, state the colour.
 */
public class PostItItem extends RoomWallItem
{
	@Override
	protected void onRoomAdd(RoomInstance room)
	{
		// A new note has no colour yet: it gets the default one
		if (this.state == null || this.state.isEmpty())
		{
			this.state = "FFFF33";
		}
		if (this.data == null)
		{
			this.data = "";
		}
	}
}
