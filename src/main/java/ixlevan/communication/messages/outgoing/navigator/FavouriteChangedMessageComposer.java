/*
 * Builds message 459, which reports one room id and a flag saying whether it was added.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.net.protocol.ServerMessage;

public class FavouriteChangedMessageComposer {
	public static ServerMessage compose(final int roomId, final boolean added) {
		final ServerMessage msg = ServerMessage.create(459);
		msg.appendInt(roomId);
		msg.appendBool(added);

		return msg;
	}
}
