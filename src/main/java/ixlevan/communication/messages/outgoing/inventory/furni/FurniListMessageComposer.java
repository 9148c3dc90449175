package ixlevan.communication.messages.outgoing.inventory.furni;

import ixlevan.game.items.InventoryItem;
import java.util.Collection;
import ixlevan.net.protocol.ServerMessage;

public class FurniListMessageComposer
{
	public static ServerMessage compose(Collection<InventoryItem> items)
	{
		return null;
	}
}
