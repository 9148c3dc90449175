/*
 * Builds message 605 with the pet id, a counted list of command indexes 0 to commands-1, then the
 * indexes 0 to level-1.
 */
package ixlevan.communication.messages.outgoing.room.pets;

import ixlevan.game.items.pets.Pet;
import ixlevan.net.protocol.ServerMessage;

public class PetCommandsMessageComposer {
	public static ServerMessage compose(Pet pet, int commands) {
		ServerMessage msg = ServerMessage.create(605);
		msg.appendInt(pet.id);

		msg.appendInt(commands);
		for (int i = 0; i < commands; i++)  // available commands
			msg.appendInt(i);

		// This second list has no count of its own. For example, level 3 appends 0, 1 and 2 right
		// after the available list.
		for (int i = 0; i < pet.level; i++)  // learned commands
			msg.appendInt(i);

		return msg;
	}
}
