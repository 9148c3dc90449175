package ixlevan.storage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The rows of a query, read with row() and the getters. Holds its connection until release().
 * A failed query or read is logged and gives no rows, 0, false or null.
 */
public class DatabaseResult
{
	private final Database db;
	private DatabaseConnection conn;
	private PreparedStatement stmt;
	private ResultSet rs;
	
	DatabaseResult(Database db)
	{
		this.db = db;
	}
	
	/**
	 * Runs a new query on this result object, dropping the rows of the last one
	 * @return This result
	 */
	public DatabaseResult query(String sql, Object... params)
	{
		this.closeStatement();
		if (this.conn == null)
			this.conn = this.db.getPool().getConnection();
		if (this.conn == null)
			return this;
		
		try
		{
			this.stmt = Database.prepare(this.conn.getInnerConnection(), sql, params, false);
			this.rs = this.stmt.executeQuery();
		}
		catch (SQLException ex)
		{
			this.db.getLogger().error(this.db, "Failed query: " + sql, ex);
		}
		return this;
	}
	
	/**
	 * Moves to the next row
	 * @return <tt>true</tt> if there is one
	 */
	public boolean row()
	{
		return this.read(col -> this.rs.next(), null, false);
	}
	
	public int getInt(String column)
	{
		return this.read(col -> this.rs.getInt(col), column, 0);
	}
	
	int getFirstInt()
	{
		return this.read(col -> this.rs.getInt(1), null, 0);
	}
	
	public String getString(String column)
	{
		return this.read(col -> this.rs.getString(col), column, null);
	}
	
	public byte getByte(String column)
	{
		return this.read(col -> this.rs.getByte(col), column, (byte) 0);
	}
	
	public float getFloat(String column)
	{
		return this.read(col -> this.rs.getFloat(col), column, 0f);
	}
	
	public boolean getBoolean(String column)
	{
		return this.read(col -> this.rs.getBoolean(col), column, false);
	}
	
	/**
	 * @return The date as epoch milliseconds, 0 for NULL
	 */
	public long getTime(String column)
	{
		Timestamp time = this.getTimestamp(column);
		return time == null ? 0 : time.getTime();
	}
	
	public Timestamp getTimestamp(String column)
	{
		return this.read(col -> this.rs.getTimestamp(col), column, null);
	}
	
	/**
	 * Closes the rows and hands the connection back to the pool
	 */
	public void release()
	{
		this.closeStatement();
		if (this.conn != null)
			this.conn.release();
		this.conn = null;
	}
	
	private void closeStatement()
	{
		try
		{
			if (this.stmt != null)
				this.stmt.close();
		}
		catch (SQLException ex)
		{
		}
		this.stmt = null;
		this.rs = null;
	}
	
	private interface Reader<T>
	{
		T read(String column) throws SQLException;
	}
	
	private <T> T read(Reader<T> reader, String column, T def)
	{
		try
		{
			T value = this.rs == null ? null : reader.read(column);
			return value == null ? def : value;
		}
		catch (SQLException ex)
		{
			this.db.getLogger().error(this.db, "Failed to read column " + column, ex);
			return def;
		}
	}
}
