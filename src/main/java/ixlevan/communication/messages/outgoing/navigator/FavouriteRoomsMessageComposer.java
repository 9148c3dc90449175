/*
 * Builds message 458: a fixed leading integer 30, then the room ids, count-prefixed, in list
 * order.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class FavouriteRoomsMessageComposer {
	public static ServerMessage compose(final List<Integer> roomIds) {
		final ServerMessage msg = ServerMessage.create(458);

		msg.appendInt(30);
		msg.appendInt(roomIds.size());
		// Each Integer is unboxed into an int, so a null element throws NullPointerException.
		for (final int roomId : roomIds) {
			msg.appendInt(roomId);
		}

		return msg;
	}
}
