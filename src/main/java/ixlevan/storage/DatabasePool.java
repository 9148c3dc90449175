package ixlevan.storage;

import ixlevan.util.ScheduledTask;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Opens connections on demand up to the endpoint's pool size and keeps released ones for reuse.
 */
public class DatabasePool
{
	private static final long WAIT_MILLIS = 10000;
	private static final long MAX_IDLE_MILLIS = 300000;
	
	private final Database db;
	private final DatabaseEndpoint endpoint;
	private final Deque<DatabaseConnection> idle = new ArrayDeque<>();
	private int size;
	private ScheduledTask monitor;
	
	DatabasePool(Database db, DatabaseEndpoint endpoint)
	{
		this.db = db;
		this.endpoint = endpoint;
	}
	
	/**
	 * Gets an idle connection or opens one; waits a while when all are in use
	 * @return The connection, or null if none could be had (logged)
	 */
	public DatabaseConnection getConnection()
	{
		synchronized (this)
		{
			long deadline = java.lang.System.currentTimeMillis() + WAIT_MILLIS;
			while (this.idle.isEmpty() && this.size >= Math.max(1, this.endpoint.maxPoolSize))
			{
				long left = deadline - java.lang.System.currentTimeMillis();
				if (left <= 0)
				{
					this.db.getLogger().warning(this.db, "No free database connection.");
					return null;
				}
				try
				{
					this.wait(left);
				}
				catch (InterruptedException ex)
				{
					deadline = 0;
				}
			}
			if (!this.idle.isEmpty())
				return this.idle.pop();
			
			this.size++;
		}
		
		try
		{
			return new DatabaseConnection(this, DriverManager.getConnection(this.endpoint.url, this.endpoint.user, this.endpoint.password));
		}
		catch (SQLException ex)
		{
			this.giveBack(null);
			this.db.getLogger().error(this.db, "Could not connect to the database.", ex);
			return null;
		}
	}
	
	/**
	 * Takes a connection back; a closed one (or null) leaves the pool
	 */
	synchronized void giveBack(DatabaseConnection conn)
	{
		if (conn != null && this.isOpen(conn))
			this.idle.push(conn);
		else
			this.size--;
		
		this.notify();
	}
	
	private boolean isOpen(DatabaseConnection conn)
	{
		try
		{
			return !conn.getInnerConnection().isClosed();
		}
		catch (SQLException ex)
		{
			return false;
		}
	}
	
	/**
	 * Every minute, closes idle connections that are broken or unused for five minutes
	 */
	public void startMonitor()
	{
		this.monitor = this.db.getSystem().scheduleTask(this::checkIdle, 60000);
	}
	
	public void stopMonitor()
	{
		if (this.monitor != null)
			this.monitor.stop();
	}
	
	private void checkIdle()
	{
		List<DatabaseConnection> checked;
		synchronized (this)
		{
			checked = new ArrayList<>(this.idle);
			this.idle.clear();
		}
		
		long now = java.lang.System.currentTimeMillis();
		for (DatabaseConnection conn : checked)
		{
			try
			{
				if (now - conn.lastUsed > MAX_IDLE_MILLIS || !conn.getInnerConnection().isValid(2))
					conn.getInnerConnection().close();
			}
			catch (SQLException ex)
			{
				this.db.getLogger().warning(this.db, "Could not check a database connection.", ex);
			}
			this.giveBack(conn);
		}
	}
}
