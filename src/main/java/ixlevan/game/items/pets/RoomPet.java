package ixlevan.game.items.pets;

import ixlevan.game.rooms.instances.RoomAvatar;

/**
 * A pet standing in a room.
 */
public class RoomPet extends RoomAvatar
{
	private final Pet pet;
	
	public RoomPet(Pet pet)
	{
		this.pet = pet;
	}
	
	public Pet getInfo()
	{
		return this.pet;
	}
	
	public void syncAndSaveLocationInfo()
	{
	}
	
	@Override
	public String getAvatarKey()
	{
		return "p" + this.pet.id;
	}
}
