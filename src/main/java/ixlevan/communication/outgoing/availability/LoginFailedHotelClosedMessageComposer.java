package ixlevan.communication.outgoing.availability;

import ixlevan.net.protocol.ServerMessage;

public class LoginFailedHotelClosedMessageComposer {
	/**
	 * Tells the client the hotel is closed and when it opens again.
	 */
	public static ServerMessage compose(int hour, int minute) {
		final ServerMessage msg = ServerMessage.create(292);
		msg.appendInt(hour);
		msg.appendInt(minute);
		return msg;
	}
}
