package ixlevan.game.chatcommands.admin;

import ixlevan.System;
import ixlevan.core.Locale;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

/**
 * Lets the issuer control another user: every message of the issuer goes to the other user's
 * session until the issuer says STOP_BODY.
 */
public class TakeoverCommand extends ChatCommandHandler
{
	/**
	 * The chat text that stays with the controlling session and ends the takeover
	 */
	public static final String STOP_BODY = ":stop";
	
	/**
	 * The effect worn by a controlled user
	 */
	public static final int EFFECT_ID = 12;
	
	@Override
	public void handle(Session session, String... args) throws GameError
	{
		Session target = System.get().getGameMgr().getSessionMgr().getSessionByUsername(args[0]);
		
		if (target == null || target == session)
			throw new GameError(Locale._I("%s is not online.", args[0]));
		
		// a session is in one link at most, so forwarding never runs in a circle
		if (session.takeoverMaster != null || target.takeoverMaster != null || target.takeoverSlave != null)
			throw new GameError(Locale._I("%s can not be taken over now.", target.getUser().username));
		
		session.takeoverSlave = target;
		target.takeoverMaster = session;
		target.getEffectInventory().setCurrentEffect(EFFECT_ID);
		
		session.sendWhisperNotif(Locale._I("You control %s now; say %s to stop.", target.getUser().username, STOP_BODY));
	}
	
	/**
	 * Ends the takeover of a controlling session when the chat message holds STOP_BODY
	 * @return Whether the message ended a takeover
	 */
	public static boolean tryStop(Session session, String message)
	{
		Session slave = session.takeoverSlave;
		
		if (slave == null || !message.contains(STOP_BODY))
			return false;
		
		slave.takeoverMaster = null;
		slave.getEffectInventory().setCurrentEffect(0);
		session.takeoverSlave = null;
		
		session.sendWhisperNotif(Locale._I("You no longer control %s.", slave.getUser().username));
		return true;
	}
}
