/*
 * Replies to a message-of-the-day request with a fixed welcome text.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.notifications.MOTDNotificationMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetMOTDHandler implements RequestHandler
{
	@Override
	public void handle(Session session, ClientMessage request)
	{
		// The text is a literal, so every session receives the same message whatever the request
		// holds.
		String message = "Welcome to Rocketman.";
		session.send(MOTDNotificationMessageComposer.compose(message));
	}
}
