package ixlevan.game.rooms.items.wired;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public abstract class WiredAction extends WiredItem
{
	public abstract void execute(RoomUser user);
	
	public abstract boolean requiresUser();
	
	public void setDelay(int pulses)
	{
	}
	
	@Override
	protected ServerMessage getDialog()
	{
		return null;
	}
}
