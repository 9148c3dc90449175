/*
 * Builds message 221, a count-prefixed list of room categories in the collection's iteration
 * order. Each category is written as its id, its name and an empty string.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.navigator.RoomCategory;
import ixlevan.net.protocol.ServerMessage;

import java.util.Collection;

public class UserFlatCatsMessageComposer {
	public static ServerMessage compose(final Collection<RoomCategory> categories) {
		final ServerMessage msg = ServerMessage.create(221);

		msg.appendInt(categories.size());
		for (final RoomCategory category : categories) {
			msg.appendInt(category.id);
			msg.appendStr(category.name);
			msg.appendStr("");
		}

		return msg;
	}
}
