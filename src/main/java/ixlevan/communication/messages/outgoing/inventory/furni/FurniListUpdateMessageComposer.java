package ixlevan.communication.messages.outgoing.inventory.furni;

import ixlevan.net.protocol.ServerMessage;

public class FurniListUpdateMessageComposer
{
	public static ServerMessage compose()
	{
		return null;
	}
}
