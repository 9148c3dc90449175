package ixlevan.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Configuration loaded from a properties file; reload() reads the last loaded file again.
 */
public class PropertiesBox
{
	private volatile Properties props = new Properties();
	private String file;
	
	/**
	 * Loads the properties of a file, replacing the current ones
	 * @param file The file
	 * @return <tt>true</tt> if the file was read
	 */
	public boolean load(String file)
	{
		this.file = file;
		return this.reload();
	}
	
	/**
	 * Loads the last loaded file again
	 * @return <tt>true</tt> if the file was read
	 */
	public boolean reload()
	{
		if (this.file == null)
			return false;
		
		Properties loaded = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(this.file), StandardCharsets.UTF_8))
		{
			loaded.load(reader);
		}
		catch (IOException ex)
		{
			return false;
		}
		this.props = loaded;
		return true;
	}
	
	public int size()
	{
		return this.props.size();
	}
	
	public String get(String key)
	{
		return this.props.getProperty(key);
	}
	
	public String get(String key, String def)
	{
		return this.props.getProperty(key, def);
	}
	
	public int getInt(String key)
	{
		return this.getInt(key, 0);
	}
	
	/**
	 * @return The value as an int, or def when it is missing or no number
	 */
	public int getInt(String key, int def)
	{
		try
		{
			return Integer.parseInt(this.get(key, "").trim());
		}
		catch (NumberFormatException ex)
		{
			return def;
		}
	}
	
	/**
	 * @return <tt>true</tt> for the values true and 1
	 */
	public boolean getBool(String key)
	{
		String value = this.get(key, "").trim();
		return value.equalsIgnoreCase("true") || value.equals("1");
	}
}
