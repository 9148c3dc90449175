package ixlevan.storage;

/**
 * Where and how to connect to the database.
 */
public class DatabaseEndpoint
{
	final String user;
	final String password;
	final String url;
	final String driver;
	final int maxPoolSize;
	
	/**
	 * @param user The database user
	 * @param password The password of the user
	 * @param url The JDBC url, e.g. jdbc:mariadb://localhost:3306/ixlevan
	 * @param driver The JDBC driver class, or null or empty to rely on the registered drivers
	 * @param maxPoolSize The most connections open at once
	 */
	public DatabaseEndpoint(String user, String password, String url, String driver, int maxPoolSize)
	{
		this.user = user;
		this.password = password;
		this.url = url;
		this.driver = driver;
		this.maxPoolSize = maxPoolSize;
	}
}
