/*
 * Tests the session lifecycle over the game socket and the remote console socket. It covers ticket
 * login, refused logins, a second login replacing the first, ping timeouts, the purse, small
 * request and answer pairs, and console commands. Each test makes its own users; the hotel closing
 * row is deleted in finally so the closing does not outlive the test.
 */
package ixlevan.game.sessions;

import ixlevan.ServerTestBase;

import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class SessionTest extends ServerTestBase
{
	@Test
	public void loginSetsOnlineAndLogsAccess() throws Exception
	{
		int userId = createUser(uniqueName("login"));
		try (Client client = login(userId))
		{
			// Waits for the online flag rather than reading it once, since it may be written after
			// login returns.
			await("online", () -> queryInt("SELECT online FROM users WHERE id=?", userId) == 1);
			assertEquals(1, queryInt("SELECT COUNT(*) FROM access_log WHERE user_id=?", userId));
		}
	}
	
	@Test
	public void loginIsRefused() throws Exception
	{
		// A bare connection, not logged in, sends an unknown ticket.
		try (Client client = new Client(netPort))
		{
			client.send(415, "no such ticket");
			assertTrue(client.awaitClosed(), "unknown ticket");
		}
		
		// INSERT IGNORE leaves an existing role 3 in place, so repeated runs do not fail.
		sql("INSERT IGNORE INTO roles(id,name,level) VALUES (3,'locked',1)");
		int lockedId = createUser(uniqueName("locked"), 3);
		sql("UPDATE users SET auth_ticket='locked-ticket' WHERE id=?", lockedId);
		try (Client client = new Client(netPort))
		{
			client.send(415, "locked-ticket");
			assertTrue(client.awaitClosed(), "role without fuse_login");
		}
		
		// The closing started an hour ago and ends at 07:30.
		int closingId = sql("INSERT INTO hotel_closings(closed_from,closed_until) VALUES (NOW() - INTERVAL 1 HOUR,'2099-01-01 07:30:00')");
		try
		{
			int userId = createUser(uniqueName("closed"));
			sql("UPDATE users SET auth_ticket='closed-ticket' WHERE id=?", userId);
			try (Client client = new Client(netPort))
			{
				client.send(415, "closed-ticket");
				Msg msg = client.expect(292);
				// 7 and 30 are the hour and minute of closed_until.
				assertEquals(7, msg.readInt());
				assertEquals(30, msg.readInt());
				// No login success may follow the closing notice.
				assertNull(client.poll(AUTHENTICATION_OK, 300));
			}
		}
		finally
		{
			sql("DELETE FROM hotel_closings");
		}
	}
	
	@Test
	public void secondLoginEndsFirstConnection() throws Exception
	{
		int userId = createUser(uniqueName("twice"));
		try (Client first = login(userId); Client second = login(userId))
		{
			assertTrue(first.awaitClosed());
			// The surviving second session still answers a credits request.
			second.send(8);
			second.expect(6);
			assertEquals(1, queryInt("SELECT online FROM users WHERE id=?", userId));
		}
	}
	
	@Test
	public void sessionThatMissesPingsIsEnded() throws Exception
	{
		try (Client quiet = login(createUser(uniqueName("quiet"))); Client lively = login(createUser(uniqueName("lively"))))
		{
			quiet.answerPings = false;
			// Receiving a ping shows pings are being sent, so the quiet client's closure is due to
			// its silence.
			lively.expect(PING);
			assertTrue(quiet.awaitClosed());
			assertTrue(lively.poll(PING, 3000) != null && !lively.awaitClosed());
		}
	}
	
	@Test
	public void purseShowsCreditsPixelsAndPearls() throws Exception
	{
		int userId = createUser(uniqueName("purse"));
		sql("UPDATE users SET pixels=7,pearls=9 WHERE id=?", userId);
		try (Client client = login(userId))
		{
			client.send(8);
			// A new user has 100 credits, sent as a float string.
			assertEquals("100.0", client.expect(6).readStr());
			Msg pixels = client.expect(438);
			assertEquals(7, pixels.readInt());
			Msg points = client.expect(628);
			// A count of 2, then type and amount pairs: 0 with 7 pixels, 4 with 9 pearls.
			assertEquals(2, points.readInt());
			assertEquals(0, points.readInt());
			assertEquals(7, points.readInt());
			assertEquals(4, points.readInt());
			assertEquals(9, points.readInt());
		}
	}
	
	@Test
	public void smallAnswers() throws Exception
	{
		try (Client client = login(createUser(uniqueName("small"))))
		{
			client.send(228);
			assertEquals(5, client.expect(308).readInt());
			client.send(315, 42);
			assertEquals(42, client.expect(354).readInt());
			client.send(3011);
			client.expect(612);
			client.send(412);
			client.expect(506);
			client.send(413);
			client.expect(507);
			client.send(3101);
			assertEquals("Quests have been disabled.", client.expect(139).readStr());
			client.send(3107);
			assertEquals("Quests have been disabled.", client.expect(139).readStr());
		}
	}
	
	@Test
	public void remoteConsoleCommands() throws Exception
	{
		int userId = createUser(uniqueName("rcon"));
		try (Client client = login(userId); Socket rcon = new Socket("localhost", rconPort))
		{
			PrintWriter out = new PrintWriter(rcon.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(rcon.getInputStream()));
			
			out.println("alert Hotel news");
			assertTrue(in.readLine().startsWith("OK"));
			assertEquals("Hotel news", client.expect(139).readStr());
			
			// The credits are changed in the database only; the "credits" command pushes the new
			// amount, 250, to the client.
			sql("UPDATE users SET credits=250 WHERE id=?", userId);
			out.println("credits " + userId);
			assertTrue(in.readLine().startsWith("OK"));
			assertEquals("250.0", client.expect(6).readStr());
			
			out.println("reloadprops");
			assertTrue(in.readLine().startsWith("OK"));
			out.println("launch rockets");
			// An unknown command gets a reply that does not start with OK.
			assertFalse(in.readLine().startsWith("OK"));
		}
	}
}
