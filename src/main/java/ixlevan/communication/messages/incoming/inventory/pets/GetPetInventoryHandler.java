/*
 * Answers a pet inventory request by sending the session's pet inventory, composed into one
 * message, back to the same session; nothing is read from the request.
 */
package ixlevan.communication.messages.incoming.inventory.pets;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.inventory.pets.PetInventoryMessageComposer;
import ixlevan.game.items.pets.PetInventory;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetPetInventoryHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		PetInventory inventory = session.getPetInventory();
		session.send(PetInventoryMessageComposer.compose(inventory));
	}

}
