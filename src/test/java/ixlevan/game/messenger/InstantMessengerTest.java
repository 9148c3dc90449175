/*
 * Checks how friends learn of a user's logout, figure and motto, and that these changes reach the
 * users table. friends() links two new users through a single friendship row. readUpdate() takes
 * apart the friend update message that each test waits for.
 */
package ixlevan.game.messenger;

import ixlevan.ServerTestBase;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class InstantMessengerTest extends ServerTestBase
{
	/**
	 * Reads a friend update up to the motto: id, name, online, in room, figure, category, motto
	 */
	private static Object[] readUpdate(Msg msg)
	{
		// The update starts with three fixed ints (0, 1, 0) before the friend's fields, which the
		// caller then indexes from 0 to 6.
		assertEquals(0, msg.readInt());
		assertEquals(1, msg.readInt());
		assertEquals(0, msg.readInt());
		return new Object[] { msg.readInt(), msg.readStr(), msg.readBool(), msg.readBool(), msg.readStr(), msg.readInt(), msg.readStr() };
	}
	
	private static int[] friends()
	{
		int userId = createUser(uniqueName("friend"));
		int friendId = createUser(uniqueName("friend"));
		// The row points from the second user to the first, and in both tests it is the second
		// user who receives the updates.
		sql("INSERT INTO messenger_friendships(user_id,friend_id) VALUES (?,?)", friendId, userId);
		return new int[] { userId, friendId };
	}
	
	@Test
	public void logoutSavesBadgesAndTellsFriends() throws Exception
	{
		int[] ids = friends();
		sql("INSERT INTO user_badges(user_id,badge) VALUES (?,'ADM')", ids[0]);
		try (Client friend = login(ids[1]))
		{
			Client client = login(ids[0]);
			// Badge ADM is given slot 2 and confirmed before the logout, so the await below can
			// find that slot saved.
			client.send(158, 2, "ADM");
			client.expect(228);
			client.close();
			
			// Index 2 is the online flag, which must read false once the client has closed.
			Object[] update = readUpdate(friend.expect(13));
			assertEquals(ids[0], update[0]);
			assertEquals(false, update[2]);
			await("offline", () -> queryInt("SELECT online FROM users WHERE id=?", ids[0]) == 0);
			await("badge saved", () -> queryInt("SELECT slot FROM user_badges WHERE user_id=?", ids[0]) == 2);
		}
	}
	
	@Test
	public void mottoAndFigureAreSavedAndShownToFriends() throws Exception
	{
		int[] ids = friends();
		int roomId = createRoom(ids[1]);
		try (Client client = login(ids[0]); Client friend = login(ids[1]))
		{
			// A figure change sends the friend an update while the user is online but not yet in a
			// room, which shows up as fields 2 and 3.
			client.send(44, "F", "hd-600-1");
			Object[] update = readUpdate(friend.expect(13));
			assertEquals(true, update[2]);
			assertEquals(false, update[3]);
			assertEquals("hd-600-1", update[4]);
			
			enterRoom(friend, roomId);
			enterRoom(client, roomId);
			// Entering the friend's room turns the in-room flag to true.
			assertEquals(true, readUpdate(friend.expect(13))[3]);
			client.send(484, "Hello there");
			assertEquals("Hello there", readUpdate(friend.expect(13))[6]);
			// Because both share the room, the friend also gets the user's change as figure,
			// gender, then motto.
			Msg change = friend.expect(266);
			change.readInt();
			assertEquals("hd-600-1", change.readStr());
			assertEquals("F", change.readStr());
			assertEquals("Hello there", change.readStr());
			await("saved", () -> queryInt("SELECT COUNT(*) FROM users WHERE id=? AND motto='Hello there' AND figure='hd-600-1' AND gender='F'", ids[0]) == 1);
		}
	}
}
