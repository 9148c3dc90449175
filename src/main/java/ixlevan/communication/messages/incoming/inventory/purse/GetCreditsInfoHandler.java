/*
 * Answers a credits info request with three separate balance messages, sent in order: credits,
 * pixels, then pearls; the request body is not read.
 */
package ixlevan.communication.messages.incoming.inventory.purse;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetCreditsInfoHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		session.sendCreditBalance();
		session.sendPixelBalance();
		session.sendPearlBalance();
	}

}
