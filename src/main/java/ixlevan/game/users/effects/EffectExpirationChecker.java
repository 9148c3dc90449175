/*
 * Makes one pass over all sessions and removes expired effects for users who are currently in a
 * room. run does a single sweep, so checking more than once means running it again.
 */
package ixlevan.game.users.effects;

import ixlevan.game.sessions.Session;
import ixlevan.game.sessions.SessionManager;

public class EffectExpirationChecker extends Thread {

	private SessionManager sessionMgr;
	
	public EffectExpirationChecker(SessionManager sessionMgr)
	{
		this.sessionMgr = sessionMgr;
	}
	
	@Override
	public void run()
	{
		for (Session session : sessionMgr.getAllSessions())
		{
			if (!session.inRoom())
				continue;
			
			EffectInventory effects = session.getEffectInventory();
			
			// Sessions without an effect inventory are skipped.
			if (effects != null)
				effects.checkAndStopExpiredEffects();
		}
	}
}
