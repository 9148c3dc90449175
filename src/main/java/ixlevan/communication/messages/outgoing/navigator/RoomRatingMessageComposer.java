/*
 * Builds message 345 with a single rating integer, sent exactly as given.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.net.protocol.ServerMessage;

public class RoomRatingMessageComposer {
	/**
	 * Sentinel value for a room that has no rating yet; compose writes it like any other rating.
	 */
	public static final int NOT_RATED_YET = -1;

	public static ServerMessage compose(final int rating) {
		final ServerMessage msg = ServerMessage.create(345);
		msg.appendInt(rating);
		return msg;
	}
}
