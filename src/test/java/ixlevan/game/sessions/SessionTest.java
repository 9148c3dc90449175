package ixlevan.game.sessions;

import ixlevan.ServerTestBase;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class SessionTest extends ServerTestBase
{
	@Test
	public void loginSetsOnlineAndLogsAccess() throws Exception
	{
		int userId = createUser(uniqueName("login"));
		try (Client client = login(userId))
		{
			await("online", () -> queryInt("SELECT online FROM users WHERE id=?", userId) == 1);
			assertEquals(1, queryInt("SELECT COUNT(*) FROM access_log WHERE user_id=?", userId));
		}
	}
}
