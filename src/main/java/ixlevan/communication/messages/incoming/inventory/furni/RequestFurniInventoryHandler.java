/*
 * Answers a furniture inventory request by sending the session's current item list, composed into
 * one message, back to the same session; nothing is read from the request.
 */
package ixlevan.communication.messages.incoming.inventory.furni;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.inventory.furni.FurniListMessageComposer;
import ixlevan.game.items.ItemInventory;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RequestFurniInventoryHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		ItemInventory inventory = session.getItemInventory();
		session.send(FurniListMessageComposer.compose(inventory.getItems()));
	}

}
