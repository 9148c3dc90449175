package ixlevan.game.items.pets;

import ixlevan.communication.messages.outgoing.inventory.pets.PetInventoryMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.storage.DatabaseResult;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pets of a user that stand in no room.
 */
public class PetInventory
{
	private final Session session;
	private final Map<Integer, Pet> pets = new LinkedHashMap<Integer, Pet>();
	
	public PetInventory(Session session)
	{
		this.session = session;
	}
	
	public void reload()
	{
		this.pets.clear();
		DatabaseResult result = ixlevan.System.get().getDb().query("SELECT pets.*, users.username FROM pets"
				+ " JOIN users ON users.id = pets.owner_id WHERE pets.owner_id=? AND pets.room_id=0", this.session.getUser().id);
		while (result.row())
		{
			Pet pet = Pet.parse(result);
			this.pets.put(pet.id, pet);
		}
		result.release();
	}
	
	/**
	 * Takes the pet out and sends the inventory
	 * @return The pet, or null when it is not in the inventory
	 */
	public Pet removePet(int petId)
	{
		Pet pet = this.pets.remove(petId);
		if (pet != null)
			this.session.send(PetInventoryMessageComposer.compose(this));
		return pet;
	}
	
	/**
	 * Puts the pet in and sends the inventory
	 */
	public void addPet(Pet pet)
	{
		this.pets.put(pet.id, pet);
		this.session.send(PetInventoryMessageComposer.compose(this));
	}
	
	public Collection<Pet> getPets()
	{
		return this.pets.values();
	}
}
