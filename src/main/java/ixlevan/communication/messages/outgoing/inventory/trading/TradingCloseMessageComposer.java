package ixlevan.communication.messages.outgoing.inventory.trading;

import ixlevan.net.protocol.ServerMessage;

public class TradingCloseMessageComposer {
	/**
	 * The trade ended without a swap; the id is the user who closed it.
	 */
	public static ServerMessage compose(int userId) {
		ServerMessage msg = ServerMessage.create(110);
		msg.appendInt(userId);
		return msg;
	}
}
