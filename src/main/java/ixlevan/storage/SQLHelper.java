package ixlevan.storage;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Helpers for the string-built SQL.
 */
public final class SQLHelper
{
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Escapes a text for use inside a quoted SQL string
	 */
	public static String escape(String text)
	{
		return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * @return The time as yyyy-MM-dd HH:mm:ss in the local time zone
	 */
	public static String formatDate(long millis)
	{
		return DATE_FORMAT.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
	}
	
	/**
	 * @return The current time as yyyy-MM-dd HH:mm:ss
	 */
	public static String getDateTime()
	{
		return formatDate(java.lang.System.currentTimeMillis());
	}
}
