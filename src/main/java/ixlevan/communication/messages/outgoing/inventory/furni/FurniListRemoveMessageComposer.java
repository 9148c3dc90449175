/*
 * Builds message 99, naming one inventory item id for the client to drop from its furni list.
 */
package ixlevan.communication.messages.outgoing.inventory.furni;

import ixlevan.game.items.InventoryItem;
import ixlevan.net.protocol.ServerMessage;

public class FurniListRemoveMessageComposer
{
	public static ServerMessage compose(InventoryItem item)
	{
		final ServerMessage msg = ServerMessage.create(99);
		msg.appendInt(item.id);
		return msg;
	}
}
