/*
 * Ends the sender's active trade by passing the sender's session to the trade's end call; a
 * session that is not trading is ignored.
 */
package ixlevan.communication.messages.incoming.inventory.trading;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.trading.Trade;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class CloseTradingHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		Trade trade = session.getTrade();
		if (trade == null) {
			return;
		} else {
			trade.end(session);
		}
	}

}
