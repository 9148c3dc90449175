/*
 * Builds message 129 from a catalog product: its item's type string, display id and name, in that
 * order.
 */
package ixlevan.communication.messages.outgoing.room.furniture;

import ixlevan.game.catalog.CatalogProduct;
import ixlevan.net.protocol.ServerMessage;

public class PresentOpenedMessageComposer {
	public static ServerMessage compose(CatalogProduct product) {
		ServerMessage msg = ServerMessage.create(129);
		msg.appendStr(product.item.getType());
		msg.appendInt(product.item.displayId);
		msg.appendStr(product.item.name);
		return msg;
	}
}
