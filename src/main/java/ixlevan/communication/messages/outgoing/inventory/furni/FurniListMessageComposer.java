/*
 * Serializes a furni inventory as message 140: the item count, then nine fields per item, ending
 * in four permission flags.
 */
package ixlevan.communication.messages.outgoing.inventory.furni;

import ixlevan.game.items.EItemFlags;
import ixlevan.game.items.InventoryItem;
import java.util.Collection;
import ixlevan.net.protocol.ServerMessage;

public class FurniListMessageComposer
{
	public static ServerMessage compose(Collection<InventoryItem> items)
	{
		final ServerMessage msg = ServerMessage.create(140);
		msg.appendInt(items.size());
		for (final InventoryItem item : items)
		{
			msg.appendInt(item.id);
			// Wall items are tagged "I" and every other item "S".
			msg.appendStr(item.is(EItemFlags.WALLITEM) ? "I" : "S");
			msg.appendInt(item.definition.displayId);
			msg.appendInt(item.definition.inventoryType);
			msg.appendStr(item.state);
			// The four flags go out in a fixed order the client reads by position: recycle, trade,
			// inventory stack, marketplace.
			msg.appendBool(item.is(EItemFlags.ALLOW_RECYCLE));
			msg.appendBool(item.is(EItemFlags.ALLOW_TRADE));
			msg.appendBool(item.is(EItemFlags.ALLOW_INVENTORYSTACK));
			msg.appendBool(item.is(EItemFlags.ALLOW_MARKETPLACE));
		}
		return msg;
	}
}
