/*
 * Builds message 601 from a pet's stats, in a fixed order. Level, energy and nutrition are each
 * followed by their ceiling: Pet.MAX_LEVEL, 100 and 150. The order ends with color, respect, owner
 * id, age in days and owner name.
 */
package ixlevan.communication.messages.outgoing.room.pets;

import ixlevan.game.items.pets.Pet;
import ixlevan.net.protocol.ServerMessage;

public class PetInfoMessageComposer {
	public static ServerMessage compose(Pet pet) {
		ServerMessage msg = ServerMessage.create(601);
		msg.appendInt(pet.id);
		msg.appendStr(pet.name);
		msg.appendInt(pet.level);
		msg.appendInt(Pet.MAX_LEVEL);  // max level
		msg.appendInt(pet.experience);
		msg.appendInt(pet.getExperienceGoal());
		msg.appendInt(pet.energy);
		msg.appendInt(100);  // energymax ?
		msg.appendInt(pet.nutrition);
		msg.appendInt(150);  // maxnutrition ?
		// The color is lowercased before sending, whatever case it is stored in.
		msg.appendStr(pet.color.toLowerCase());
		msg.appendInt(pet.respect);
		msg.appendInt(pet.ownerId);  // ownerid ?
		msg.appendInt(pet.getAgeInDays());  // age
		msg.appendStr(pet.ownerName);
		return msg;
	}
}
