/*
 * Serializes a pet inventory as message 600: the pet count, then each pet's id, name, figure and
 * level. The figure comes from getFigure.
 */
package ixlevan.communication.messages.outgoing.inventory.pets;

import ixlevan.game.items.pets.Pet;
import ixlevan.game.items.pets.PetInventory;
import ixlevan.net.protocol.ServerMessage;

public class PetInventoryMessageComposer
{
	public static ServerMessage compose(PetInventory inventory)
	{
		final ServerMessage msg = ServerMessage.create(600);
		msg.appendInt(inventory.getPets().size());
		for (final Pet pet : inventory.getPets())
		{
			msg.appendInt(pet.id);
			msg.appendStr(pet.name);
			msg.appendStr(pet.getFigure());
			msg.appendInt(pet.level);
		}
		return msg;
	}
}
