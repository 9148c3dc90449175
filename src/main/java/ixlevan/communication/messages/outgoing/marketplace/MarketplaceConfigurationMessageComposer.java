/*
 * Builds message 612, whose content is eight constant integers in a set order; no input changes
 * the message.
 */
package ixlevan.communication.messages.outgoing.marketplace;

import ixlevan.net.protocol.ServerMessage;

public class MarketplaceConfigurationMessageComposer {
	public static ServerMessage compose() {
		final ServerMessage msg = ServerMessage.create(612);

		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(5);
		msg.appendInt(1);
		msg.appendInt(10000);
		msg.appendInt(48);
		msg.appendInt(7);

		return msg;
	}
}
