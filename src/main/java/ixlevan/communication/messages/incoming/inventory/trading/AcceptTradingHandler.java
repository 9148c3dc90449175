/*
 * Sets the accepted flag on the sender's side of the active trade, reached through the trade's
 * per-session participant; a session with no trade is ignored.
 */
package ixlevan.communication.messages.incoming.inventory.trading;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.trading.Trade;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class AcceptTradingHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		Trade trade = session.getTrade();
		if (trade != null) {
			trade.get(session).accept(true);
		}
	}

}
