package ixlevan.communication.messages.incoming.handshake;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

/**
 * Logs in with the ticket the web site wrote into the database.
 */
public class SSOTicketHandler implements RequestHandler
{
	@Override
	public void handle(Session session, ClientMessage request)
	{
		session.authenticate(request.readStr());
	}
}
