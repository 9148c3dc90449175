/*
 * Interface for code that acts on a room pet, given a room user and a string parameter.
 */
package ixlevan.communication.messages.incoming.pets;

import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.rooms.instances.RoomUser;

public interface PetCommandHandler {
	void handle(RoomPet pet, RoomUser user, String param);
}
