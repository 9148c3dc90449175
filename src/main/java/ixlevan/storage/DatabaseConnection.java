/*
 * Pairs one JDBC connection with its pool; release records when it was last used and hands it
 * back.
 */
package ixlevan.storage;

import java.sql.Connection;

/**
 * A pooled connection; release() hands it back to the pool.
 */
public class DatabaseConnection
{
	private final DatabasePool pool;
	private final Connection conn;
	long lastUsed = java.lang.System.currentTimeMillis();
	
	DatabaseConnection(DatabasePool pool, Connection conn)
	{
		this.pool = pool;
		this.conn = conn;
	}
	
	public Connection getInnerConnection()
	{
		return this.conn;
	}
	
	public void release()
	{
		// The pool's idle check closes connections left unused for over five minutes.
		this.lastUsed = java.lang.System.currentTimeMillis();
		this.pool.giveBack(this);
	}
}
