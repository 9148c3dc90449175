package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.items.pets.RoomPet;
import ixlevan.net.protocol.ServerMessage;

public class PetRespectNotificationMessageComposer
{
	/**
	 * The pet's id and its respect after the new one.
	 */
	public static ServerMessage compose(RoomPet pet)
	{
		final ServerMessage msg = ServerMessage.create(606);
		msg.appendInt(pet.getInfo().id);
		msg.appendInt(pet.getInfo().respect);
		return msg;
	}
}
