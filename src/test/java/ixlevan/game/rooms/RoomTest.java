/*
 * Covers entering and leaving guest and public rooms, passwords, the user limit, the doorbell,
 * rights, kicks, bans, settings, thumbnails and room deletion against the running server. Each
 * test makes its own users and rooms and sends client messages. It checks both the replies and the
 * rows the server saves, using await for writes that land later. The constants name the reply
 * messages the tests read most often.
 */
package ixlevan.game.rooms;

import ixlevan.ServerTestBase;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Entering, leaving, rights and settings of rooms
 */
public class RoomTest extends ServerTestBase
{
	private static final int STATUS = 34, GENERIC_ERROR = 33, CLOSE_CONNECTION = 18, CANT_CONNECT = 224,
			DOORBELL = 91, ACCESS_DENIED = 131, ACCESSIBLE = 41;
	
	@Test
	public void enterGuestRoom() throws Exception
	{
		int ownerId = createUser(uniqueName("owner"));
		int roomId = createRoom(ownerId);
		try (Client owner = login(ownerId))
		{
			owner.send(391, roomId, "");
			Msg ready = owner.expect(69);
			// The model and the room id come first. The status message then lists one avatar,
			// whose x and y of 3 and 5 follow a skipped int and put it on the door tile.
			assertEquals("model_a", ready.readStr());
			assertEquals(roomId, ready.readInt());
			Msg status = owner.expect(STATUS);
			assertEquals(1, status.readInt());
			status.readInt();
			assertEquals(3, status.readInt());
			assertEquals(5, status.readInt());
			
			owner.send(390);
			Msg info = owner.expect(471);
			assertTrue(info.readBool());
			assertEquals(roomId, info.readInt());
			assertTrue(info.readBool());
			// The visit row is written later, so the test waits until exactly one exists.
			await("visit", () -> queryInt("SELECT COUNT(*) FROM room_visits WHERE user_id=? AND room_id=?", ownerId, roomId) == 1);
		}
	}
	
	@Test
	public void passwordAndFullRoom() throws Exception
	{
		int ownerId = createUser(uniqueName("owner"));
		int roomId = createRoom(ownerId);
		// State 2 with a password, and room for only two users. The owner and the guest fill the
		// room, so the third is turned away.
		sql("UPDATE rooms SET state=2,password='pw',users_max=2 WHERE id=?", roomId);
		try (Client owner = login(ownerId); Client guest = login(createUser(uniqueName("guest")));
				Client third = login(createUser(uniqueName("third"))))
		{
			enterRoom(owner, roomId);
			// "PW" does not match the stored "pw": it fails with error -100002 and the attempt is
			// closed, while "pw" lets the guest in.
			guest.send(391, roomId, "PW");
			assertEquals(-100002, guest.expect(GENERIC_ERROR).readInt());
			guest.expect(CLOSE_CONNECTION);
			guest.send(391, roomId, "pw");
			guest.expect(STATUS);
			
			third.send(391, roomId, "pw");
			// CANT_CONNECT carries 1 when the room is full, while the ban case further down gets
			// 4.
			assertEquals(1, third.expect(CANT_CONNECT).readInt());
		}
	}
	
	@Test
	public void doorbell() throws Exception
	{
		int ownerId = createUser(uniqueName("owner"));
		int roomId = createRoom(ownerId);
		// With state 1 and nobody inside, the guest is denied at once. With the owner present, the
		// owner is asked, by the guest's name, to let the guest in.
		sql("UPDATE rooms SET state=1 WHERE id=?", roomId);
		String guestName = uniqueName("guest");
		try (Client guest = login(createUser(guestName)))
		{
			guest.send(391, roomId, "");
			guest.expect(ACCESS_DENIED);
			guest.expect(CLOSE_CONNECTION);
			
			try (Client owner = login(ownerId))
			{
				enterRoom(owner, roomId);
				guest.send(391, roomId, "");
				guest.expect(DOORBELL);
				assertEquals(guestName, owner.expect(DOORBELL).readStr());
				// Answering false denies the guest. The second ring is answered true, and the
				// guest must then send a separate enter request before the status arrives.
				owner.send(98, guestName, false);
				guest.expect(ACCESS_DENIED);
				
				guest.send(391, roomId, "");
				owner.expect(DOORBELL);
				owner.send(98, guestName, true);
				guest.expect(ACCESSIBLE);
				guest.send(59, roomId);
				guest.expect(STATUS);
			}
		}
	}
	
	@Test
	public void enterPublicRoomAndLeave() throws Exception
	{
		// The row with owner 0 serves as the public room. It is entered with message 2 instead of
		// 391, sends no message 19, and its info starts with false and then the model.
		int roomId = sql("INSERT INTO rooms(owner_id,name,model) VALUES (0,'Lobby','model_a')");
		try (Client first = login(createUser(uniqueName("pub"))); Client second = login(createUser(uniqueName("pub"))))
		{
			first.send(2, 0, roomId);
			first.expect(STATUS);
			assertNull(first.poll(19, 100), "no flat connection for a public room");
			first.send(390);
			Msg info = first.expect(471);
			assertFalse(info.readBool());
			assertEquals("model_a", info.readStr());
			
			second.send(2, 0, roomId);
			second.expect(STATUS);
			// The second user leaves and gets CLOSE_CONNECTION, while the first user receives
			// message 29 carrying "2".
			second.send(53);
			second.expect(CLOSE_CONNECTION);
			assertEquals("2", first.expect(29).readStr());
		}
	}
	
	@Test
	public void rightsKickAndBan() throws Exception
	{
		int ownerId = createUser(uniqueName("owner"));
		int guestId = createUser(uniqueName("guest"));
		int roomId = createRoom(ownerId);
		try (Client owner = login(ownerId); Client guest = login(guestId))
		{
			enterRoom(owner, roomId);
			enterRoom(guest, roomId);
			// Giving rights stores a room_rights row at once. Taking them back, with a count of 1
			// and the guest's id, removes the row later, hence the await.
			owner.send(96, guestId);
			owner.expect(510);
			guest.expect(42);
			assertEquals(1, queryInt("SELECT COUNT(*) FROM room_rights WHERE room_id=? AND user_id=?", roomId, guestId));
			
			owner.send(97, 1, guestId);
			owner.expect(511);
			guest.expect(43);
			await("rights gone", () -> queryInt("SELECT COUNT(*) FROM room_rights WHERE room_id=?", roomId) == 0);
			
			// The first removal only ends the guest's visit, so the guest can enter again. The
			// second leaves a ban, so the next attempt gets CANT_CONNECT with 4.
			owner.send(95, guestId);
			guest.expect(CLOSE_CONNECTION);
			guest.clear();
			enterRoom(guest, roomId);
			owner.send(320, guestId);
			guest.expect(CLOSE_CONNECTION);
			guest.send(391, roomId, "");
			assertEquals(4, guest.expect(CANT_CONNECT).readInt());
		}
	}
	
	@Test
	public void settingsThumbnailAndDelete() throws Exception
	{
		int ownerId = createUser(uniqueName("owner"));
		int roomId = createRoom(ownerId);
		int itemId = sql("INSERT INTO items(definition_id,owner_id,room_id,x,y,z,rotation,data) VALUES (?,?,?,5,5,0,0,'')",
				createDefinition("S", null, ""), ownerId, roomId);
		try (Client owner = login(ownerId))
		{
			enterRoom(owner, roomId);
			owner.send(400);
			Msg data = owner.expect(465);
			assertEquals(roomId, data.readInt());
			owner.clear();
			
			// Of the three saves, only the last gets a reply. The first, with name "Bad", and the
			// second, with an empty name, send nothing back, which the poll below checks.
			owner.send(401, roomId, "Bad", "", 0, "", 12, 1, 0, false, false, false, false, 0, 0);
			owner.send(401, roomId, "", "", 0, "", 15, 1, 0, false, false, false, false, 0, 0);
			owner.send(401, roomId, "Mine", "desc", 1, "", 15, 1, 2, "a", "b", true, false, false, true, 1, 0);
			assertEquals(roomId, owner.expect(467).readInt());
			assertTrue(owner.expect(472).readBool());
			assertNull(owner.poll(467, 200), "only the last save passes");
			// The values of the third save are checked in the rooms row: state 1, 15 users, tags a
			// and b, and hide_walls 1.
			await("settings saved", () -> queryInt("SELECT COUNT(*) FROM rooms WHERE id=? AND name='Mine' AND state=1"
					+ " AND users_max=15 AND tags='a,b' AND hide_walls=1", roomId) == 1);
			
			// The thumbnail message is answered with 467 and stored as the icon string checked
			// below.
			owner.send(386, 0, 1, 2, 0);
			owner.expect(467);
			await("thumbnail saved", () -> queryInt("SELECT COUNT(*) FROM rooms WHERE id=? AND icon='IJH'", roomId) == 1);
			
			// Deleting the room ends the owner's visit and removes the row. It also returns the
			// room's furniture to the owner with room_id 0.
			owner.send(23, roomId);
			owner.expect(CLOSE_CONNECTION);
			await("room deleted", () -> queryInt("SELECT COUNT(*) FROM rooms WHERE id=?", roomId) == 0);
			await("item back", () -> queryInt("SELECT COUNT(*) FROM items WHERE id=? AND room_id=0 AND owner_id=?", itemId, ownerId) == 1);
		}
	}
}
