package ixlevan.communication.messages.incoming.handshake;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

/**
 * The answer to a ping: the session stays.
 */
public class PongHandler implements RequestHandler
{
	@Override
	public void handle(Session session, ClientMessage request)
	{
		session.pongOk = true;
	}
}
