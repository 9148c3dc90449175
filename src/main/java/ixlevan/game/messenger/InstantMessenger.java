package ixlevan.game.messenger;

import ixlevan.game.sessions.Session;

public class InstantMessenger
{
	private final Session session;
	
	public InstantMessenger(Session session)
	{
		this.session = session;
	}
	
	public void reload()
	{
	}
	
	public void updateStatus(boolean appearanceChanged)
	{
	}
	
	public void offline()
	{
	}
}
