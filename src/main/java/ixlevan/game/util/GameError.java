package ixlevan.game.util;

/**
 * An error whose message is shown to the user.
 */
public class GameError extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public GameError(String message)
	{
		super(message);
	}
}
