package ixlevan.game.util;

public final class SecurityUtil
{
	/**
	 * Removes the protocol's control bytes (1 and 2) and line breaks from a text
	 */
	public static String filterStr(String str)
	{
		return filterStr(str, true);
	}
	
	/**
	 * Removes the protocol's control bytes (1 and 2), and line breaks when asked to
	 */
	public static String filterStr(String str, boolean filterLineBreaks)
	{
		return str.replaceAll(filterLineBreaks ? "[\\x01\\x02\\r\\n]" : "[\\x01\\x02]", "");
	}
	
	public static String[] filterStrArray(String[] strs)
	{
		String[] filtered = new String[strs.length];
		for (int i = 0; i < strs.length; i++)
			filtered[i] = filterStr(strs[i]);
		
		return filtered;
	}
}
