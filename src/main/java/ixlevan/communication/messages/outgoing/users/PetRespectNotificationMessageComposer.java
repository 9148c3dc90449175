package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.items.pets.RoomPet;
import ixlevan.net.protocol.ServerMessage;

public class PetRespectNotificationMessageComposer
{
	public static ServerMessage compose(RoomPet pet)
	{
		return null;
	}
}
