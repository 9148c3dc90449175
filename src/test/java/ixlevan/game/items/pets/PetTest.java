/*
 * Tests pets through the protocol and through Pet directly: pets are inserted as rows, then
 * placed, inspected, respected and taken back by clients in a room. Saved state is checked in the
 * pets table with await because it lands later. A pet with room_id 0 counts as in the inventory.
 */
package ixlevan.game.items.pets;

import ixlevan.ServerTestBase;
import ixlevan.System;
import ixlevan.game.rooms.instances.RoomInstance;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

public class PetTest extends ServerTestBase
{
	private static int createPet(int ownerId, int roomId, int x, int y)
	{
		// Every pet is named Rex with type 1, race 2 and color ABCDEF, and the returned int is
		// used as its id.
		return sql("INSERT INTO pets(owner_id,room_id,name,type,race,color,x,y) VALUES (?,?,'Rex',1,2,'ABCDEF',?,?)", ownerId, roomId, x, y);
	}
	
	private static RoomInstance room(int roomId)
	{
		return System.get().getGameMgr().getRoomMgr().getRoomInstance(roomId, false);
	}
	
	@Test
	public void placeInfoCommandsRespectAndTakeBack() throws Exception
	{
		int ownerId = createUser(uniqueName("petowner"));
		int otherId = createUser(uniqueName("petother"));
		int roomId = createRoom(ownerId);
		int petId = createPet(ownerId, 0, 0, 0);
		try (Client owner = login(ownerId); Client other = login(otherId))
		{
			enterRoom(owner, roomId);
			enterRoom(other, roomId);
			// Asks to place the pet on tile 6,7 of the room the owner is in.
			owner.send(3002, petId, 6, 7);
			Msg users;
			do // skip the users entering
				users = owner.expect(28);
			while (users.readInt() == 0 || users.readInt() != petId);
			assertEquals("Rex", users.readStr());
			users.readStr();
			// Type, race and color come back as one text with the color lower-cased.
			assertEquals("1 2 abcdef", users.readStr());
			await("pet saved on its tile", () -> queryInt("SELECT room_id=? AND x=6 AND y=7 FROM pets WHERE id=?", roomId, petId) == 1);
			// Message 600 now lists 0 pets, since the only one is placed.
			assertEquals(0, owner.expect(600).readInt());
			
			owner.send(3001, petId);
			Msg info = owner.expect(601);
			assertEquals(petId, info.readInt());
			assertEquals("Rex", info.readStr());
			assertEquals(1, info.readInt());
			assertEquals(20, info.readInt());
			assertEquals(0, info.readInt());
			assertEquals(100, info.readInt());
			
			owner.send(3004, petId);
			Msg commands = owner.expect(605);
			assertEquals(petId, commands.readInt());
			for (int i = commands.readInt(); i > 0; i--) // the available commands
				commands.readInt();
			assertEquals(0, commands.readInt()); // level 1 has learned command 0
			
			other.send(3005, petId);
			Msg respect = other.expect(606);
			assertEquals(petId, respect.readInt());
			assertEquals(1, respect.readInt());
			// Respect and experience are packed in one number: respect 1 and experience 10 give
			// 1*1000+10 = 1010.
			await("respect saved", () -> queryInt("SELECT respect*1000+experience FROM pets WHERE id=?", petId) == 1010);
			
			// only the owner takes it back
			other.send(3003, petId);
			// Waiting for this info reply gives the other user's take-back request time to be
			// handled before the pet is checked as still in the room.
			other.send(3001, petId);
			other.expect(601);
			assertNotNull(room(roomId).getAvatarByAvatarKey("p" + petId));
			
			owner.send(3003, petId);
			owner.expect(29);
			await("pet back in the inventory", () -> queryInt("SELECT room_id FROM pets WHERE id=?", petId) == 0);
			Msg inventory = owner.expect(600);
			assertEquals(1, inventory.readInt());
			assertEquals(petId, inventory.readInt());
		}
	}
	
	@Test
	public void placedPetIsSpawnedWhenTheRoomLoads() throws Exception
	{
		String ownerName = uniqueName("petroom");
		int ownerId = createUser(ownerName);
		int roomId = createRoom(ownerId);
		int petId = createPet(ownerId, roomId, 8, 9);
		try (Client owner = login(ownerId))
		{
			enterRoom(owner, roomId);
			RoomPet pet = (RoomPet) room(roomId).getAvatarByAvatarKey("p" + petId);
			assertEquals(8, pet.getTile().x);
			assertEquals(9, pet.getTile().y);
			assertEquals(ownerName, pet.getInfo().ownerName);
		}
	}
	
	@Test
	public void levelsUpToTwentyAndSaves() throws Exception
	{
		int ownerId = createUser(uniqueName("petlevel"));
		int petId = createPet(ownerId, 0, 0, 0);
		Pet pet = new Pet();
		pet.id = petId;
		pet.level = 1;
		pet.addExperience(300);
		// 300 experience from level 1 reaches level 3, and a huge amount stops at MAX_LEVEL.
		assertEquals(3, pet.level);
		pet.addExperience(1000000);
		assertEquals(Pet.MAX_LEVEL, pet.level);
		await("level saved", () -> queryInt("SELECT level FROM pets WHERE id=?", petId) == 20);
	}
	
	@Test
	public void petNameCheck() throws Exception
	{
		try (Client client = login(createUser(uniqueName("petname"))))
		{
			String[] names = { "Rex15", "", "two words", "abcdefghijklmnop", "abcdefghijklmno" };
			// Code 0 accepts a name; the empty one, the one with a space and the 16-letter one get
			// 2, while 15 letters pass.
			int[] codes = { 0, 2, 2, 2, 0 };
			for (int i = 0; i < names.length; i++)
			{
				client.send(3008, names[i]);
				assertEquals(codes[i], client.expect(36).readInt(), names[i]);
			}
		}
	}
}
