/*
 * Builds message 453 for a room: its id, its files string, and then the id again, so the id
 * appears twice.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

public class PublicSpaceCastLibsMessageComposer {
	public static ServerMessage compose(final Room room) {
		final ServerMessage msg = ServerMessage.create(453);
		msg.appendInt(room.id);
		msg.appendStr(room.files);
		msg.appendInt(room.id);
		return msg;
	}
}
