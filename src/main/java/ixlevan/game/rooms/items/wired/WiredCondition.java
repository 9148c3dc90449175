package ixlevan.game.rooms.items.wired;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public abstract class WiredCondition extends WiredItem
{
	public abstract boolean evaluate(RoomUser user);
	
	@Override
	protected ServerMessage getDialog()
	{
		return null;
	}
}
