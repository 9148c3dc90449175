package ixlevan.game.rooms.items.wired;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public abstract class WiredTrigger extends WiredItem
{
	public void execute(RoomUser user)
	{
	}
	
	@Override
	protected ServerMessage getDialog()
	{
		return null;
	}
}
