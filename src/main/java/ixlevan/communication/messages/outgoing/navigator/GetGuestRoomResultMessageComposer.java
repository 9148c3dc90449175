/*
 * Builds message 454: an enter-room flag, then the shared guest room layout from the search
 * composer, so both messages stay in step.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

public class GetGuestRoomResultMessageComposer {
	public static ServerMessage compose(final Room room, final boolean enterRoom) {
		final ServerMessage msg = ServerMessage.create(454);

		msg.appendBool(enterRoom);
		GuestRoomSearchResultMessageComposer.serializeGuestRoom(room, msg);

		return msg;
	}
}
