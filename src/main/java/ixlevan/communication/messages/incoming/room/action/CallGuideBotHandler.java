/*
 * Receives a guide bot call and does nothing with it; no data is read or sent.
 */
package ixlevan.communication.messages.incoming.room.action;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class CallGuideBotHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
	}
}
