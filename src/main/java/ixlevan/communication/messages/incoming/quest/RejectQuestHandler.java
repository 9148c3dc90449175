/*
 * Accepts a reject-quest request and returns at once without reading it or replying.
 */
package ixlevan.communication.messages.incoming.quest;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RejectQuestHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
	}
}
