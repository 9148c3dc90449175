package ixlevan.core;

import ixlevan.System;
import ixlevan.SystemComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Translates the English texts shown to users. A locale file locale/<name>.properties maps each
 * English text to its translation; texts it lacks stay English.
 */
public class Locale extends SystemComponent
{
	private static volatile Properties texts = new Properties();
	
	public Locale(System system)
	{
		super(system);
	}
	
	/**
	 * Loads locale/<name>.properties when it exists, else keeps the English texts
	 * @param name The locale name, e.g. en-US
	 */
	public void setLocale(String name)
	{
		Properties loaded = new Properties();
		File file = new File("locale", name + ".properties");
		if (file.exists())
		{
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
			{
				loaded.load(reader);
				this.getLogger().info(this, String.format("Loaded locale %s (%d texts).", name, loaded.size()));
			}
			catch (IOException ex)
			{
				this.getLogger().error(this, String.format("Could not load locale %s.", name), ex);
			}
		}
		texts = loaded;
	}
	
	/**
	 * Translates a text and formats it with the arguments
	 * @param format The English text, a String.format pattern when arguments follow
	 * @param args The arguments
	 * @return The translated, formatted text
	 */
	public static String _I(String format, Object... args)
	{
		String text = texts.getProperty(format, format);
		return args.length == 0 ? text : String.format(text, args);
	}
}
