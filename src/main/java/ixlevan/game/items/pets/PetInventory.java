package ixlevan.game.items.pets;

import ixlevan.game.sessions.Session;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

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
	}
	
	public Pet removePet(int petId)
	{
		return null;
	}
	
	public void addPet(Pet pet)
	{
	}
	
	public Collection<Pet> getPets()
	{
		return this.pets.values();
	}
}
