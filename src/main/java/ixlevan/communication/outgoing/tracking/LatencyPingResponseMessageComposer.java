package ixlevan.communication.outgoing.tracking;

import ixlevan.net.protocol.ServerMessage;

public class LatencyPingResponseMessageComposer {
	/**
	 * Echoes the value of the client's latency ping.
	 */
	public static ServerMessage compose(int value) {
		final ServerMessage msg = ServerMessage.create(354);
		msg.appendInt(value);
		return msg;
	}
}
