package ixlevan.communication.messages.outgoing.inventory.pets;

import ixlevan.game.items.pets.PetInventory;
import ixlevan.net.protocol.ServerMessage;

public class PetInventoryMessageComposer
{
	public static ServerMessage compose(PetInventory inventory)
	{
		return null;
	}
}
