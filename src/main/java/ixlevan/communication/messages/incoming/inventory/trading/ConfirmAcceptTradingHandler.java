/*
 * Calls confirm on the sender's participant in the active trade, which is separate from the accept
 * flag set by the accept handlers; a session without a trade is ignored.
 */
package ixlevan.communication.messages.incoming.inventory.trading;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.trading.Trade;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class ConfirmAcceptTradingHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		Trade trade = session.getTrade();
		if (trade != null) {
			trade.get(session).confirm();
		}
	}

}
