package ixlevan.communication.messages.outgoing.inventory.trading;

import ixlevan.net.protocol.ServerMessage;

public class TradingCompletedMessageComposer {
	/**
	 * Both confirmed: the offered items have changed owners.
	 */
	public static ServerMessage compose() {
		return ServerMessage.create(112);
	}
}
