/*
 * Handles a request for the sender's own marketplace offers with an empty body, sending no reply.
 */
package ixlevan.communication.messages.incoming.marketplace;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class MarketplaceGetOwnOffersHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
	}

}
