package ixlevan.storage;

import ixlevan.System;
import ixlevan.SystemComponent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs statements on pooled connections. A failing statement is logged, not thrown: a query then
 * gives an empty result, queryInt and executeReturnKey 0. Every method takes the SQL alone or
 * with values for its ? parameters.
 */
public class Database extends SystemComponent
{
	private final DatabaseEndpoint endpoint;
	private final DatabasePool pool;
	private final DatabaseUpdateQueue updateQueue = new DatabaseUpdateQueue(this);
	
	public Database(System system, DatabaseEndpoint endpoint)
	{
		super(system);
		this.endpoint = endpoint;
		this.pool = new DatabasePool(this, endpoint);
	}
	
	/**
	 * Loads the driver and opens a connection
	 * @return <tt>true</tt> if the database can be reached; a failure is logged
	 */
	public boolean test()
	{
		try
		{
			if (this.endpoint.driver != null && !this.endpoint.driver.isEmpty())
				Class.forName(this.endpoint.driver);
		}
		catch (ClassNotFoundException ex)
		{
			this.getLogger().error(this, "Database driver not found: " + this.endpoint.driver);
			return false;
		}
		
		DatabaseConnection conn = this.pool.getConnection();
		if (conn == null)
			return false;
		
		conn.release();
		this.getLogger().info(this, "Connected to " + this.endpoint.url);
		return true;
	}
	
	/**
	 * Runs a write, through the update queue while it is open
	 */
	public void execute(String sql, Object... params)
	{
		if (!this.updateQueue.add(sql, params))
			this.update(sql, params, false);
	}
	
	/**
	 * Runs an insert at once
	 * @return The generated key, or 0
	 */
	public int executeReturnKey(String sql, Object... params)
	{
		return this.update(sql, params, true);
	}
	
	/**
	 * Runs a query; the result must be released
	 */
	public DatabaseResult query(String sql, Object... params)
	{
		return new DatabaseResult(this).query(sql, params);
	}
	
	/**
	 * @return The first column of the first row as an int, or 0
	 */
	public int queryInt(String sql, Object... params)
	{
		DatabaseResult result = this.query(sql, params);
		int value = result.row() ? result.getFirstInt() : 0;
		result.release();
		return value;
	}
	
	int update(String sql, Object[] params, boolean returnKey)
	{
		DatabaseConnection conn = this.pool.getConnection();
		if (conn == null)
			return 0;
		
		try (PreparedStatement stmt = prepare(conn.getInnerConnection(), sql, params, returnKey))
		{
			stmt.executeUpdate();
			if (!returnKey)
				return 0;
			
			ResultSet keys = stmt.getGeneratedKeys();
			return keys.next() ? keys.getInt(1) : 0;
		}
		catch (SQLException ex)
		{
			this.getLogger().error(this, "Failed statement: " + sql, ex);
			return 0;
		}
		finally
		{
			conn.release();
		}
	}
	
	static PreparedStatement prepare(Connection conn, String sql, Object[] params, boolean returnKey) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement(sql, returnKey ? Statement.RETURN_GENERATED_KEYS : Statement.NO_GENERATED_KEYS);
		for (int i = 0; i < params.length; i++)
			stmt.setObject(i + 1, params[i]);
		
		return stmt;
	}
	
	public DatabasePool getPool()
	{
		return this.pool;
	}
	
	public DatabaseUpdateQueue getUpdateQueue()
	{
		return this.updateQueue;
	}
}
