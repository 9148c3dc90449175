/*
 * Checks that an active ban, whether on a user or on an address, stops login and sends the ban's
 * message. expectBanned() gives the user a fresh ticket and logs in over a raw connection. This
 * lets the test read the ban message where the authentication OK would otherwise arrive.
 */
package ixlevan.game.moderation;

import ixlevan.ServerTestBase;
import ixlevan.System;

import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

public class ModerationCenterTest extends ServerTestBase
{
	/**
	 * Logs in with a new ticket and expects the ban message instead of the authentication OK
	 */
	private static void expectBanned(int userId, String message) throws Exception
	{
		String ticket = UUID.randomUUID().toString();
		sql("UPDATE users SET auth_ticket=? WHERE id=?", ticket, userId);
		try (Client client = new Client(netPort))
		{
			client.send(415, ticket);
			assertEquals(message, client.expect(35).readStr());
			// Waiting 300 ms with no authentication OK shows that the ban replaced the login
			// rather than following it.
			assertNull(client.poll(AUTHENTICATION_OK, 300));
		}
	}
	
	@Test
	public void bannedUserGetsBanMessage() throws Exception
	{
		int userId = createUser(uniqueName("banned"));
		// A ban that expired an hour ago must not block this login.
		sql("INSERT INTO moderation_bans(user_id,message,expires) VALUES (?,'old ban',NOW() - INTERVAL 1 HOUR)", userId);
		login(userId).close();
		// The user has to be offline again before the active ban is added, so the next login is a
		// fresh one.
		await("logged out", () -> queryInt("SELECT online FROM users WHERE id=?", userId) == 0);
		sql("INSERT INTO moderation_bans(user_id,message,expires) VALUES (?,'Banned for spam',NOW() + INTERVAL 1 HOUR)", userId);
		expectBanned(userId, "Banned for spam");
	}
	
	@Test
	public void banByIpHitsEveryUserFromThere() throws Exception
	{
		int userId = createUser(uniqueName("ipsource"));
		String ip;
		try (Client client = login(userId))
		{
			// The address is read from the live session while the client is still connected.
			ip = System.get().getGameMgr().getSessionMgr().getSessionByUserId(userId).getConnection().getIpAddress();
		}
		int banId = sql("INSERT INTO moderation_bans(ip,message,expires) VALUES (?,'Address banned',NOW() + INTERVAL 1 HOUR)", ip);
		try
		{
			// This second user has never logged in. Its client connects from the same address and
			// meets the ban.
			expectBanned(createUser(uniqueName("sameip")), "Address banned");
		}
		finally
		{
			// Deleting the ban in finally keeps later logins from that address working, even when
			// the assertion fails.
			sql("DELETE FROM moderation_bans WHERE id=?", banId);
		}
	}
}
