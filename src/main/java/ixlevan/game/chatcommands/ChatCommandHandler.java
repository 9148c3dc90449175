package ixlevan.game.chatcommands;

import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.game.util.GameError;

/**
 * A chat command; the ChatCommandManager sets its word, usage, description and right.
 */
public abstract class ChatCommandHandler
{
	String command;
	String usage;
	String description;
	String requiredRight;
	int argumentCount;
	
	/**
	 * Runs the command
	 * @param args As many arguments as the command takes; the last holds the rest of the line, missing ones are ""
	 */
	public abstract void handle(Session session, String... args) throws GameError;
	
	public String getCommand()
	{
		return this.command;
	}
	
	public String getUsage()
	{
		return this.usage;
	}
	
	public String getDescription()
	{
		return this.description;
	}
	
	/**
	 * @return The right a user needs for this command, or null when everyone may use it
	 */
	public String getRequiredRight()
	{
		return this.requiredRight;
	}
	
	public boolean isAccessibleTo(User user)
	{
		return this.requiredRight == null || user.rights.contains(this.requiredRight);
	}
}
