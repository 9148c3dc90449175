package ixlevan.communication.messages.outgoing.inventory.trading;

import ixlevan.game.items.InventoryItem;
import ixlevan.game.items.trading.Trade;
import ixlevan.net.protocol.ServerMessage;

public class TradingItemListMessageComposer {
	/**
	 * Both offers: per side the user id and the item count, then per item its id, type, sprite id and data.
	 */
	public static ServerMessage compose(Trade trade) {
		ServerMessage msg = ServerMessage.create(108);
		for (Trade.Side side : trade.getSides()) {
			msg.appendInt(side.getUserId());
			msg.appendInt(side.getItems().size());
			for (InventoryItem item : side.getItems()) {
				msg.appendInt(item.id);
				msg.appendStr(item.definition.getType());
				msg.appendInt(item.definition.displayId);
				msg.appendStr(item.data);
			}
		}
		return msg;
	}
}
