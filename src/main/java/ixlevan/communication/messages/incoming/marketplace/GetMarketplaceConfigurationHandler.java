/*
 * Answers a marketplace configuration request with a message composed without any input from the
 * session or the request, and sends it to the sender.
 */
package ixlevan.communication.messages.incoming.marketplace;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.marketplace.MarketplaceConfigurationMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetMarketplaceConfigurationHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		session.send(MarketplaceConfigurationMessageComposer.compose());
	}

}
