/*
 * Checks walking, sitting, head turning, chat, whispers, flood control and entering with an
 * effect. It reads these through the status and chat messages that clients receive. status() reads
 * the single avatar from a status message. place() writes furniture into the room's table before
 * the room loads.
 */
package ixlevan.game.rooms.instances;

import ixlevan.ServerTestBase;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Walking, sitting and chatting in a room
 */
public class RoomAvatarTest extends ServerTestBase
{
	private static final int STATUS = 34, WHISPER = 25;
	
	/**
	 * Reads the status of the only avatar in a status message
	 * @return x, y, head rotation, body rotation, statuses
	 */
	private static String[] status(Msg msg)
	{
		// The avatar count must be 1. The avatar's id and the string after y are skipped.
		assertEquals(1, msg.readInt());
		msg.readInt();
		String x = "" + msg.readInt(), y = "" + msg.readInt();
		msg.readStr();
		return new String[] {x, y, "" + msg.readInt(), "" + msg.readInt(), msg.readStr()};
	}
	
	private static void place(int definitionId, int ownerId, int roomId, int x, int y, int rotation)
	{
		sql("INSERT INTO items(definition_id,owner_id,room_id,x,y,z,rotation,data) VALUES (?,?,?,?,?,0,?,'')",
				definitionId, ownerId, roomId, x, y, rotation);
	}
	
	@Test
	public void walkAroundFurnitureOntoChair() throws Exception
	{
		int ownerId = createUser(uniqueName("walker"));
		int roomId = createRoom(ownerId);
		int block = createDefinition("S", null, "");
		// A wall of five blocks at x 6, from y 3 to 7, stands between the door and the chair at
		// (8,5), so the path must bend around it.
		for (int y = 3; y <= 7; y++)
			place(block, ownerId, roomId, 6, y, 0);
		place(createDefinition("SC", null, ""), ownerId, roomId, 8, 5, 2);
		
		try (Client client = login(ownerId))
		{
			enterRoom(client, roomId);
			client.clear();
			client.send(75, 8, 5);
			String[] status;
			int steps = 0;
			// Each status message is one update of the walk. The loop counts them and stops at the
			// first one containing "sit", failing if any update lands on a block.
			do
			{
				status = status(client.expect(STATUS));
				int x = Integer.parseInt(status[0]), y = Integer.parseInt(status[1]);
				assertFalse(x == 6 && y >= 3 && y <= 7, "walked through furniture at " + x + "," + y);
				steps++;
			}
			while (!status[4].contains("sit"));
			
			// On the chair, both head and body take the chair's rotation of 2.
			assertEquals("8,5,2,2", String.join(",", status[0], status[1], status[2], status[3]));
			assertTrue(steps >= 11, "the way around takes 11 steps");
			
			// Looking at (8,9), four tiles further along y from the chair, turns only the head to
			// 4, while the body keeps 2.
			client.send(79, 8, 9);
			status = status(client.expect(STATUS));
			assertEquals("4,2", status[2] + "," + status[3], "a sitting user turns the head only");
		}
	}
	
	@Test
	public void chatShoutWhisperAndFloodControl() throws Exception
	{
		String bobName = uniqueName("bob");
		int aliceId = createUser(uniqueName("alice"));
		int roomId = createRoom(createUser(uniqueName("host")));
		// The staff user is created with the extra argument 2. It receives a copy of each whisper,
		// marked with the target's name.
		try (Client alice = login(aliceId); Client bob = login(createUser(bobName)); Client staff = login(createUser(uniqueName("staff"), 2)))
		{
			enterRoom(alice, roomId);
			enterRoom(bob, roomId);
			enterRoom(staff, roomId);
			
			alice.send(52, "hello");
			Msg msg = bob.expect(24);
			assertEquals(1, msg.readInt());
			assertEquals("hello", msg.readStr());
			alice.send(55, "HEY");
			msg = bob.expect(26);
			msg.readInt();
			assertEquals("HEY", msg.readStr());
			
			// A whisper names its target as the first word, and bob gets only the rest.
			alice.send(56, bobName + " psst");
			msg = bob.expect(WHISPER);
			msg.readInt();
			assertEquals("psst", msg.readStr());
			msg = staff.expect(WHISPER);
			msg.readInt();
			assertEquals("[>> " + bobName + "] psst", msg.readStr());
			// Chat lines are queued, so each check drains the queue by hand before counting the
			// three lines: talk, shout and whisper.
			await("chat log", () -> {
				ixlevan.System.get().getGameMgr().getChatlogSvc().processQueue();
				return queryInt("SELECT COUNT(*) FROM chatlog WHERE user_id=? AND room_id=?", aliceId, roomId) == 3;
			});
			
			alice.send(317);
			bob.expect(361);
			alice.send(93, 1);
			bob.expect(480);
			
			// Five lines sent in a row trip flood control, which answers with a positive int.
			for (int i = 0; i < 5; i++)
				alice.send(52, "spam");
			assertTrue(alice.expect(27).readInt() > 0);
		}
	}
	
	@Test
	public void userWithEffectEnters() throws Exception
	{
		String name = uniqueName("worn");
		try (Client staff = login(createUser(uniqueName("boss"), 2)); Client target = login(createUser(name)))
		{
			enterRoom(staff, createRoom(createUser(uniqueName("host"))));
			// The staff command aimed at the target is answered with a whisper. The target then
			// enters another room and gets message 485 with 12 as its second int.
			staff.send(52, ":takeover " + name);
			staff.expect(WHISPER);
			
			target.send(391, createRoom(createUser(uniqueName("host"))), "");
			target.expect(STATUS);
			Msg effect = target.expect(485);
			effect.readInt();
			assertEquals(12, effect.readInt());
		}
	}
}
