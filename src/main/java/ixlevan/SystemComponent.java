package ixlevan;

import ixlevan.core.Logger;
import ixlevan.storage.Database;
import ixlevan.util.PropertiesBox;

/**
 * Base for parts owned by a System. Every getter asks the system on each call, so getDb returns
 * null until start() creates the database.
 */
public abstract class SystemComponent
{
	private final System system;
	
	/**
	 * Creates a new system component
	 * @param system The owning system
	 */
	public SystemComponent(System system)
	{
		this.system = system;
	}
	
	/**
	 * Gets the associated system instance
	 * @return The system instance
	 */
	public System getSystem()
	{
		return this.system;
	}
	
	/**
	 * Gets the system logger
	 * @return The logger
	 */
	public Logger getLogger()
	{
		return this.system.getLogger();
	}
	
	/**
	 * Gets the system properties
	 * @return The properties box
	 */
	public PropertiesBox getProperties()
	{
		return this.system.getProperties();
	}
	
	/**
	 * Gets the system database instance
	 * @return The database instance
	 */
	public Database getDb()
	{
		return this.system.getDb();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		// Gives the concrete subclass name, not SystemComponent.
		return this.getClass().getSimpleName();
	}
}
