/*
 * Builds message 109: the id of a trading user and a flag telling whether that user currently
 * accepts.
 */
package ixlevan.communication.messages.outgoing.inventory.trading;

import ixlevan.net.protocol.ServerMessage;

public class TradingAcceptMessageComposer {
	public static ServerMessage compose(int userId, boolean accepted) {
		ServerMessage msg = ServerMessage.create(109);
		msg.appendInt(userId);
		msg.appendBool(accepted);
		return msg;
	}
}
