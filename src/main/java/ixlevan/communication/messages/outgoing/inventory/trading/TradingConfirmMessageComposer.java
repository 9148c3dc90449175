package ixlevan.communication.messages.outgoing.inventory.trading;

import ixlevan.net.protocol.ServerMessage;

public class TradingConfirmMessageComposer {
	/**
	 * The user has confirmed the accepted offers.
	 */
	public static ServerMessage compose(int userId) {
		ServerMessage msg = ServerMessage.create(111);
		msg.appendInt(userId);
		return msg;
	}
}
