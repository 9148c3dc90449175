package ixlevan.game.chatcommands;

import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.game.util.GameError;

/**
 * A chat command; the ChatCommandManager sets its word, usage, description and right.
 */
public abstract class ChatCommandHandler
{
	public abstract void handle(Session session, String... args) throws GameError;
	
	public String getCommand()
	{
		return null;
	}
	
	public String getUsage()
	{
		return null;
	}
	
	public String getDescription()
	{
		return null;
	}
	
	public String getRequiredRight()
	{
		return null;
	}
	
	public boolean isAccessibleTo(User user)
	{
		return false;
	}
}
