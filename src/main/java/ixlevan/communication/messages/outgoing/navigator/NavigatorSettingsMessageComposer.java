/*
 * Builds message 455 with the home room id as its single integer.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.net.protocol.ServerMessage;

public class NavigatorSettingsMessageComposer {
	public static ServerMessage compose(final int homeRoomId) {
		final ServerMessage msg = ServerMessage.create(455);

		msg.appendInt(homeRoomId);

		return msg;
	}
}
