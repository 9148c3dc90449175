/*
 * Tests the database wrapper. Writes queued between the update queue's open and close keep their
 * order, and close runs the ones still queued. Failed statements return 0 or an empty result
 * rather than throwing.
 */
package ixlevan.storage;

import ixlevan.ServerTestBase;
import ixlevan.System;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

public class DatabaseTest extends ServerTestBase
{
	@Test
	public void updateQueueRunsWritesInOrderAndCloseRunsTheRest()
	{
		Database db = System.get().getDb();
		int userId = createUser(uniqueName("queue"));
		db.getUpdateQueue().open();
		try
		{
			// Fifty updates to one row; the final value is 50 only if they run in order.
			for (int credits = 1; credits <= 50; credits++)
				db.execute("UPDATE users SET credits=? WHERE id=?", credits, userId);
		}
		finally
		{
			db.getUpdateQueue().close();
		}
		assertEquals(50, queryInt("SELECT credits FROM users WHERE id=?", userId));
	}
	
	@Test
	public void failedStatementsAreLoggedNotThrown()
	{
		Database db = System.get().getDb();
		assertEquals(0, db.executeReturnKey("INSERT INTO no_such_table VALUES (1)"));
		assertEquals(0, db.queryInt("SELECT nothing FROM nowhere"));
		DatabaseResult result = db.query("SELECT nothing FROM nowhere");
		assertFalse(result.row());
		// The result is released even though it holds no rows.
		result.release();
	}
}
