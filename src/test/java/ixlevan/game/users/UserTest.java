/*
 * Tests user features over the protocol: badges, respect, effects, inventories, the ignore list,
 * tags, small answers and the home room. Rows are written to the database before login, and values
 * the server stores after a session ends are checked with await once the client has closed.
 */
package ixlevan.game.users;

import ixlevan.ServerTestBase;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

public class UserTest extends ServerTestBase
{
	@Test
	public void badgesAreListedAndEquipped() throws Exception
	{
		int userId = createUser(uniqueName("badges"));
		// ADM is equipped in slot 1; HC1 is owned but in slot 0.
		sql("INSERT INTO user_badges(user_id,badge,slot) VALUES (?,'ADM',1),(?,'HC1',0)", userId, userId);
		int roomId = createRoom(userId);
		try (Client client = login(userId); Client other = login(createUser(uniqueName("viewer"))))
		{
			client.send(157);
			Msg list = client.expect(229);
			// Two owned badges, whose names are skipped, then one equipped: slot 1, ADM.
			assertEquals(2, list.readInt());
			list.readStr();
			list.readStr();
			assertEquals(1, list.readInt());
			assertEquals(1, list.readInt());
			assertEquals("ADM", list.readStr());
			
			// outside a room only the sender is told
			client.send(158, 0, "ADM", 3, "HC1");
			Msg equipped = client.expect(228);
			assertEquals(userId, equipped.readInt());
			assertEquals(1, equipped.readInt());
			assertEquals(3, equipped.readInt());
			assertEquals("HC1", equipped.readStr());
			
			// in a room everyone there is told
			enterRoom(client, roomId);
			enterRoom(other, roomId);
			client.send(158, 1, "ADM", 0, "HC1");
			assertEquals(userId, other.expect(228).readInt());
			// The other user asks for the owner's badges and gets back ADM in slot 1.
			other.send(159, userId);
			Msg selected = other.expect(228);
			assertEquals(userId, selected.readInt());
			assertEquals(1, selected.readInt());
			assertEquals(1, selected.readInt());
			assertEquals("ADM", selected.readStr());
		}
	}
	
	@Test
	public void respectLastsWhilePointsLast() throws Exception
	{
		int userId = createUser(uniqueName("respecter"));
		// Two respect points allow two respects.
		sql("UPDATE users SET respect_points=2 WHERE id=?", userId);
		int receiverId = createUser(uniqueName("respected"));
		int roomId = createRoom(receiverId);
		try (Client client = login(userId); Client receiver = login(receiverId))
		{
			enterRoom(receiver, roomId);
			enterRoom(client, roomId);
			for (int respect = 1; respect <= 2; respect++)
			{
				client.send(371, receiverId);
				Msg msg = receiver.expect(440);
				assertEquals(receiverId, msg.readInt());
				// The receiver's respect total counts up 1, then 2.
				assertEquals(respect, msg.readInt());
			}
			client.send(371, receiverId);
			// With no points left, the third respect brings no update.
			assertNull(receiver.poll(440, 300));
		}
		// After logout the spent points are stored as 0.
		await("points saved", () -> queryInt("SELECT respect_points FROM users WHERE id=?", userId) == 0);
	}
	
	@Test
	public void effectShowsOnAvatarAndExpires() throws Exception
	{
		int userId = createUser(uniqueName("effect"));
		// Effect 4 is owned with a total duration of 4.
		sql("INSERT INTO user_effects(user_id,effect_id,total_duration) VALUES (?,4,4)", userId);
		try (Client client = login(userId))
		{
			enterRoom(client, createRoom(userId));
			client.send(373, 4);
			client.expect(462);
			client.send(372, 4);
			Msg shown = client.expect(485);
			shown.readInt();
			assertEquals(4, shown.readInt());
			// The expiry notice may take up to 12 seconds.
			Msg expired = client.poll(463, 12000);
			assertNotNull(expired);
			assertEquals(4, expired.readInt());
			shown = client.expect(485);
			shown.readInt();
			// After expiry the avatar's effect is shown as −1.
			assertEquals(-1, shown.readInt());
		}
		// The expired effect's row is removed.
		assertEquals(0, queryInt("SELECT COUNT(*) FROM user_effects WHERE user_id=?", userId));
	}
	
	@Test
	public void inventoriesListFurnitureAndPets() throws Exception
	{
		int userId = createUser(uniqueName("inventory"));
		int itemId = createItem(userId, createDefinition("S", null, ""));
		int petId = sql("INSERT INTO pets(owner_id,name) VALUES (?,'Rex')", userId);
		try (Client client = login(userId))
		{
			client.send(404);
			Msg furni = client.expect(140);
			assertEquals(1, furni.readInt());
			assertEquals(itemId, furni.readInt());
			assertEquals("S", furni.readStr());
			
			client.send(3000);
			Msg pets = client.expect(600);
			assertEquals(1, pets.readInt());
			assertEquals(petId, pets.readInt());
			assertEquals("Rex", pets.readStr());
		}
	}
	
	@Test
	public void ignoreAndUnignore() throws Exception
	{
		String name = uniqueName("ignored");
		createUser(name);
		String staffName = uniqueName("staff");
		createUser(staffName, 2);
		try (Client client = login(createUser(uniqueName("ignorer"))))
		{
			client.send(319, name);
			// 419 with 1 answers a successful ignore.
			assertEquals(1, client.expect(419).readInt());
			client.send(319, staffName);
			// Ignoring a staff user gets an alert instead, and the list below shows only the first
			// name.
			client.expect(139);
			client.send(321);
			Msg list = client.expect(420);
			assertEquals(1, list.readInt());
			assertEquals(name, list.readStr());
			
			client.send(322, name);
			// 419 with 3 answers an unignore.
			assertEquals(3, client.expect(419).readInt());
			client.send(321);
			assertEquals(0, client.expect(420).readInt());
		}
	}
	
	/**
	 * No such user or room, or no room at all: the request does nothing and throws nothing
	 */
	@Test
	public void requestsForNothingAreIgnored() throws Exception
	{
		int userId = createUser(uniqueName("nothing"));
		try (Client client = login(userId))
		{
			// These requests point at a user or room that does not exist. The test passes only if
			// each call returns without throwing.
			handle(userId, 319, "nosuch");
			handle(userId, 322, "nosuch");
			handle(userId, 384, 999999);
			handle(userId, 71, 1);
			// No home-room answer comes back.
			assertNull(client.poll(455, 300));
		}
	}
	
	@Test
	public void smallUserAnswers() throws Exception
	{
		int userId = createUser(uniqueName("answers"));
		sql("INSERT INTO user_tags(user_id,tag) VALUES (?,'music')", userId);
		try (Client client = login(userId))
		{
			enterRoom(client, createRoom(userId));
			client.send(263, userId);
			Msg tags = client.expect(350);
			assertEquals(userId, tags.readInt());
			assertEquals(1, tags.readInt());
			assertEquals("music", tags.readStr());
			client.send(230);
			assertEquals(0, client.expect(309).readInt());
			client.send(26, "Club_Habbo");
			Msg sub = client.expect(7);
			// The subscription name comes back in lower case.
			assertEquals("club_habbo", sub.readStr());
			assertEquals(0, sub.readInt());
			client.send(3110);
			client.expect(810);
			client.send(42, "Bad name!");
			// A name with a space and "!" gets 2; a plain name gets 0.
			assertEquals(2, client.expect(36).readInt());
			client.send(42, "Goodname");
			assertEquals(0, client.expect(36).readInt());
		}
	}
	
	@Test
	public void homeRoomIsOwnRoomOrNone() throws Exception
	{
		int userId = createUser(uniqueName("home"));
		int ownRoom = createRoom(userId);
		int otherRoom = createRoom(createUser(uniqueName("other")));
		try (Client client = login(userId))
		{
			// Setting another user's room as home gets no answer.
			client.send(384, otherRoom);
			assertNull(client.poll(455, 300));
			client.send(384, ownRoom);
			assertEquals(ownRoom, client.expect(455).readInt());
		}
		await("home saved", () -> queryInt("SELECT homeroom_id FROM users WHERE id=?", userId) == ownRoom);
		try (Client client = login(userId))
		{
			// 0 clears the home room.
			client.send(384, 0);
			assertEquals(0, client.expect(455).readInt());
		}
		await("home cleared", () -> queryInt("SELECT homeroom_id FROM users WHERE id=?", userId) == 0);
	}
}
