package ixlevan.game.items.pets;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.game.rooms.instances.RoomInstance;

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
	
	/**
	 * Saves the room and tile the pet stands on; a pet in no room is saved with room 0
	 */
	public void syncAndSaveLocationInfo()
	{
		RoomInstance room = this.getRoom();
		int roomId = (room == null || this.invalidated()) ? 0 : room.getInfo().id;
		int x = (roomId == 0 || this.tile == null) ? 0 : this.tile.x;
		int y = (roomId == 0 || this.tile == null) ? 0 : this.tile.y;
		ixlevan.System.get().getDb().execute("UPDATE pets SET room_id=?,x=?,y=? WHERE id=?", roomId, x, y, this.pet.id);
	}
	
	@Override
	public String getAvatarKey()
	{
		return "p" + this.pet.id;
	}
}
