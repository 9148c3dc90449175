package ixlevan.communication;

import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

/**
 * Handles one type of client message.
 */
public interface RequestHandler
{
	void handle(Session session, ClientMessage request);
}
