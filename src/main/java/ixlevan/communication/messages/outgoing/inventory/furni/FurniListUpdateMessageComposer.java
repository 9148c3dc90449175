package ixlevan.communication.messages.outgoing.inventory.furni;

import ixlevan.communication.messages.outgoing.SimpleEventComposer;
import ixlevan.net.protocol.ServerMessage;

public class FurniListUpdateMessageComposer
{
	/**
	 * Tells the client to request the furni inventory again.
	 */
	public static ServerMessage compose()
	{
		return SimpleEventComposer.compose(101);
	}
}
