package ixlevan.game.chatcommands;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.sessions.Session;

import java.util.ArrayList;
import java.util.Collection;

public class ChatCommandManager extends GameComponent
{
	public ChatCommandManager(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void reload()
	{
	}
	
	public boolean tryHandleCommand(Session session, String message)
	{
		return false;
	}
	
	public Collection<ChatCommandHandler> getAllCommands()
	{
		return new ArrayList<ChatCommandHandler>();
	}
	
	public ChatCommandHandler getCommand(String word)
	{
		return null;
	}
}
