/*
 * Drives chat commands end to end: clients log in with a role, enter a room and send text as
 * message 52, then wait for the reply or broadcast that comes back. Role 1 users lack rights that
 * STAFF users have, so the same command text is tried by both. Room instances, item rows and
 * avatar effects are read straight from the running system or the database, with await where the
 * change lands later.
 */
package ixlevan.game.chatcommands;

import ixlevan.ServerTestBase;
import ixlevan.System;
import ixlevan.game.chatcommands.admin.TakeoverCommand;
import ixlevan.game.rooms.instances.RoomInstance;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ChatCommandTest extends ServerTestBase
{
	/**
	 * STAFF is a role id passed to createUser; the other constants are ids of replies the tests
	 * expect or poll for.
	 */
	private static final int STAFF = 2, CHAT = 24, WHISPER = 25, MOD_MESSAGE = 35, BROADCAST = 139,
			SYSTEM_NOTIF = 810, CLOSE_CONNECTION = 18;
	
	/**
	 * Logs a new user of the role in and puts it in the room
	 */
	private static Client enter(String name, int roleId, int roomId) throws Exception
	{
		Client client = login(createUser(name, roleId));
		enterRoom(client, roomId);
		return client;
	}
	
	private static Client enter(int roleId, int roomId) throws Exception
	{
		return enter(uniqueName("cmd"), roleId, roomId);
	}
	
	private static RoomInstance instance(int roomId)
	{
		return System.get().getGameMgr().getRoomMgr().getRoomInstance(roomId, false);
	}
	
	private static String notif(Client client, String command, int replyId)
	{
		client.send(52, command);
		Msg msg = client.expect(replyId);
		// The system notification carries a boolean and the whisper an int before the text, so
		// these are read off to reach the string; any other reply starts with the text.
		if (replyId == SYSTEM_NOTIF)
			msg.readBool();
		else if (replyId == WHISPER)
			msg.readInt();
		return msg.readStr();
	}
	
	@Test
	public void about() throws Exception
	{
		try (Client client = enter(1, createRoom(createUser(uniqueName("owner")))))
		{
			assertTrue(notif(client, ":about", SYSTEM_NOTIF).contains("Type :stats"));
		}
	}
	
	@Test
	public void stats() throws Exception
	{
		try (Client client = enter(1, createRoom(createUser(uniqueName("owner")))))
		{
			assertTrue(notif(client, ":stats", SYSTEM_NOTIF).contains("room instance(s) loaded"));
		}
	}
	
	@Test
	public void helpListsOnlyAccessibleCommandsAndExplainsOne() throws Exception
	{
		try (Client user = enter(1, createRoom(createUser(uniqueName("owner")))))
		{
			String list = notif(user, ":help", SYSTEM_NOTIF);
			assertTrue(list.contains(":about") && list.contains(":pickall"), list);
			assertFalse(list.contains(":roomalert"), list);
			// an unknown word and one without the right get the list
			assertEquals(list, notif(user, ":help nosuch", SYSTEM_NOTIF));
			assertEquals(list, notif(user, ":help takeover", SYSTEM_NOTIF));
			// Help matches the command word case-insensitively and, for a command the user may
			// run, answers with a broadcast starting with its syntax.
			assertTrue(notif(user, ":HELP unload", BROADCAST).startsWith(":unload"));
		}
		try (Client staff = enter(STAFF, createRoom(createUser(uniqueName("owner")))))
		{
			String help = notif(staff, ":help useralert", BROADCAST);
			// A staff user gets the useralert syntax, and the text also names cmd_useralert.
			assertTrue(help.startsWith(":useralert <username> <message>") && help.contains("cmd_useralert"), help);
		}
	}
	
	@Test
	public void commandWithoutRightIsSpokenAsChat() throws Exception
	{
		int roomId = createRoom(createUser(uniqueName("owner")));
		try (Client user = enter(1, roomId); Client other = enter(1, roomId))
		{
			user.send(52, ":roomalert hello all");
			Msg chat = other.expect(CHAT);
			chat.readInt();
			assertEquals(":roomalert hello all", chat.readStr());
			// Polling 300 ms for a moderator message and getting none shows the text had no effect
			// beyond chat.
			assertNull(other.poll(MOD_MESSAGE, 300));
			// so is a word that is no command
			user.send(52, ":nosuch");
			chat = other.expect(CHAT);
			chat.readInt();
			assertEquals(":nosuch", chat.readStr());
		}
	}
	
	@Test
	public void roomAlert() throws Exception
	{
		int roomId = createRoom(createUser(uniqueName("owner")));
		try (Client staff = enter(STAFF, roomId); Client user = enter(1, roomId))
		{
			staff.send(52, ":roomalert Behave, all of you");
			assertTrue(user.expect(MOD_MESSAGE).body.contains("Behave, all of you"));
			// The alert arrives as a moderator message and is not also spoken as chat.
			assertNull(user.poll(CHAT, 300));
		}
	}
	
	@Test
	public void roomKick() throws Exception
	{
		int roomId = createRoom(createUser(uniqueName("owner")));
		try (Client staff = enter(STAFF, roomId); Client user = enter(1, roomId))
		{
			staff.send(52, ":roomkick Room closed");
			user.expect(CLOSE_CONNECTION);
			// One user stays in the instance, the staff who kicked; the count drops later, hence
			// await.
			await("user out", () -> instance(roomId).getAllUsers().size() == 1);
		}
	}
	
	@Test
	public void userAlert() throws Exception
	{
		String name = uniqueName("alerted");
		try (Client user = login(createUser(name)); Client staff = enter(STAFF, createRoom(createUser(uniqueName("owner")))))
		{
			// The double space checks that the message after the name is passed on with its
			// spacing intact.
			staff.send(52, ":useralert " + name + " Please stop  that");
			assertTrue(user.expect(MOD_MESSAGE).body.contains("Please stop  that"));
		}
	}
	
	@Test
	public void userKick() throws Exception
	{
		int roomId = createRoom(createUser(uniqueName("owner")));
		String name = uniqueName("kicked");
		try (Client user = enter(name, 1, roomId); Client staff = enter(STAFF, roomId))
		{
			staff.send(52, ":userkick " + name + " Out you go");
			user.expect(CLOSE_CONNECTION);
			await("user out", () -> instance(roomId).getAllUsers().size() == 1);
		}
	}
	
	@Test
	public void pickAll() throws Exception
	{
		int ownerId = createUser(uniqueName("owner"));
		int roomId = createRoom(ownerId);
		int itemId = createItem(ownerId, createDefinition("s", null, ""));
		// The item row is put on tile 5,5 of the room before the owner enters, so the room loads
		// with it.
		sql("UPDATE items SET room_id=?, x=5, y=5, z=0, rotation=0 WHERE id=?", roomId, itemId);
		try (Client owner = login(ownerId))
		{
			enterRoom(owner, roomId);
			owner.send(52, ":pickall");
			// Picking up writes room_id 0 back to the row later, so the test waits for it before
			// checking the loaded instance is empty.
			await("item picked up", () -> queryInt("SELECT room_id FROM items WHERE id=?", itemId) == 0);
			assertTrue(instance(roomId).getItems().isEmpty());
		}
	}
	
	@Test
	public void setRollerInterval() throws Exception
	{
		try (Client staff = enter(STAFF, createRoom(createUser(uniqueName("owner")))))
		{
			assertEquals("RollerEngine interval is now 1500 ms.", notif(staff, ":setrollerinterval 1500", WHISPER));
		}
	}
	
	@Test
	public void teleport() throws Exception
	{
		int staffId = createUser(uniqueName("staff"), STAFF);
		int roomId = createRoom(staffId);
		try (Client staff = login(staffId))
		{
			enterRoom(staff, roomId);
			assertEquals("Teleport is now enabled.", notif(staff, ":teleport", WHISPER));
			// The command flips the avatar's teleportEnabled flag, and a second call turns it off
			// again.
			assertTrue(instance(roomId).getUserByUserId(staffId).teleportEnabled);
			assertEquals("Teleport is now disabled.", notif(staff, ":teleport", WHISPER));
		}
	}
	
	@Test
	public void unload() throws Exception
	{
		int ownerId = createUser(uniqueName("owner"));
		int roomId = createRoom(ownerId);
		try (Client owner = login(ownerId); Client guest = enter(1, roomId))
		{
			enterRoom(owner, roomId);
			guest.send(52, ":unload");
			// The guest's attempt must leave the owner in the room: no close-connection message
			// arrives within 300 ms.
			assertNull(owner.poll(CLOSE_CONNECTION, 300), "a guest can't unload");
			owner.send(52, ":unload");
			// instance returns null once the room is no longer among the loaded instances.
			await("room unloaded", () -> instance(roomId) == null);
		}
	}
	
	@Test
	public void takeoverUntilStop() throws Exception
	{
		int roomId = createRoom(createUser(uniqueName("owner")));
		String name = uniqueName("puppet");
		try (Client staff = enter(STAFF, roomId); Client user = enter(name, 1, roomId))
		{
			int userId = queryInt("SELECT id FROM users WHERE username=?", name);
			// The puppet's avatar id lets the test tell whose avatar speaks later.
			int puppet = instance(roomId).getUserByUserId(userId).avatarId;
			assertTrue(notif(staff, ":takeover nosuch", BROADCAST).contains("nosuch"));
			assertTrue(notif(staff, ":takeover " + name, WHISPER).contains(TakeoverCommand.STOP_BODY));
			assertEquals(TakeoverCommand.EFFECT_ID, instance(roomId).getUserByUserId(userId).getCurrentEffect());
			
			staff.send(52, "I am a puppet");
			Msg chat = staff.expect(CHAT);
			// During the takeover the staff's own chat comes out under the puppet's avatar id.
			assertEquals(puppet, chat.readInt());
			assertEquals("I am a puppet", chat.readStr());
			
			// Sending the stop text ends the takeover, confirmed by a whisper, and clears the
			// effect to 0.
			staff.send(52, TakeoverCommand.STOP_BODY);
			staff.expect(WHISPER);
			assertEquals(0, instance(roomId).getUserByUserId(userId).getCurrentEffect());
			// Clearing drops the chat already queued for the user, so the next CHAT read is the
			// staff's new line.
			user.clear();
			staff.send(52, "me again");
			chat = user.expect(CHAT);
			assertFalse(puppet == chat.readInt());
			assertEquals("me again", chat.readStr());
			
			// a puppet that leaves gives the staff its own requests back
			notif(staff, ":takeover " + name, WHISPER);
			user.close();
			await("purse answered", () -> {
				// Message 8 is resent until a reply 6 arrives within 300 ms, which happens once
				// the staff's requests are served as its own again.
				staff.send(8);
				return staff.poll(6, 300) != null;
			});
		}
	}
}
