package ixlevan;

public class Bootstrapper
{
	/**
	 * Application entry point 
	 * @param args Array of command line arguments
	 */
	public static void main(String[] args)
	{
		System system = System.get();
		// start returns false at the first failed boot step; the process then only logs this
		// warning.
		if (!system.start("ixlevan.properties"))
			system.getLogger().warning(system, "Boot failed.");
	}
}
