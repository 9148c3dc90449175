package ixlevan.communication.messages.outgoing.inventory.trading;

import ixlevan.net.protocol.ServerMessage;

public class TradingOpenMessageComposer {
	/**
	 * A trade between the two users has opened; each id is followed by 1 (may trade).
	 */
	public static ServerMessage compose(int firstUserId, int secondUserId) {
		ServerMessage msg = ServerMessage.create(104);
		msg.appendInt(firstUserId);
		msg.appendBool(true);
		msg.appendInt(secondUserId);
		msg.appendBool(true);
		return msg;
	}
}
