/*
 * Removes an item from the sender's side of the active trade; the item is found in the sender's
 * inventory by the id read from the request. Nothing happens unless both the trade and the item
 * exist.
 */
package ixlevan.communication.messages.incoming.inventory.trading;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.items.trading.Trade;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RemoveItemFromTradeHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		Trade trade = session.getTrade();
		InventoryItem item = session.getItemInventory().getItem(request.readInt());
		if (trade != null && item != null) {
			trade.get(session).removeItem(item);
		}
	}

}
