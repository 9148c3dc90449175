package ixlevan.game;

import ixlevan.SystemComponent;

/**
 * Base for parts owned by the GameManager; the system getters come from SystemComponent.
 */
public abstract class GameComponent extends SystemComponent
{
	private final GameManager gameMgr;
	
	/**
	 * Creates a new game component
	 * @param gameMgr The owning game manager
	 */
	public GameComponent(GameManager gameMgr)
	{
		super(gameMgr.getSystem());
		this.gameMgr = gameMgr;
	}
	
	/**
	 * Gets the owning game manager
	 * @return The game manager
	 */
	public GameManager getGameMgr()
	{
		return this.gameMgr;
	}
}
