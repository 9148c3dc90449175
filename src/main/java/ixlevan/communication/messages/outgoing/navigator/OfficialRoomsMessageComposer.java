/*
 * Builds message 450 from a flat list of front page items and writes them as a tree. Each
 * top-level item (parent 0) is followed directly by its children. One serializer writes every item
 * and picks the layout by the item's kind.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.rooms.navigator.NavigatorFrontpageItem;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class OfficialRoomsMessageComposer {
	public static ServerMessage compose(final List<NavigatorFrontpageItem> items) {
		final ServerMessage msg = ServerMessage.create(450);

		msg.appendInt(items.size());
		for (final NavigatorFrontpageItem fpi : items) {
			// Children are found by rescanning the whole list for each top-level item, which keeps
			// list order inside each group.
			if (fpi.parentId == 0) {
				serializeFrontpageItem(fpi, msg);

				for (final NavigatorFrontpageItem child : items) {
					if (child.parentId == fpi.id) {
						serializeFrontpageItem(child, msg);
					}
				}
			}
		}

		return msg;
	}

	private static void serializeFrontpageItem(final NavigatorFrontpageItem fpi, final ServerMessage msg) {
		msg.appendInt(fpi.id);
		msg.appendStr(fpi.name);
		msg.appendStr(fpi.description);
		msg.appendBool(fpi.showDetails);
		msg.appendStr(fpi.name);
		msg.appendStr(fpi.imageExternal);
		msg.appendInt(fpi.parentId);
		// Items without a room send 0 users.
		msg.appendInt(fpi.room != null ? fpi.room.usersNow : 0);
		// Kind code: 4 for a category, otherwise 2 for a guest room and 3 for any other room. An
		// item with neither a category nor a room throws NullPointerException here.
		msg.appendInt(fpi.category != null ? 4 : (fpi.room.isGuestRoom() ? 2 : 3));
		if (fpi.category != null) {
			msg.appendBool(fpi.autoExpand);
		} else if (fpi.room.isGuestRoom()) {
			GuestRoomSearchResultMessageComposer.serializeGuestRoom(fpi.room, msg);
		} else if (fpi.room.isPublicRoom()) {
			// Public room layout: the image, two zeros, the room's files string, its capacity and
			// its id.
			msg.appendStr(fpi.imageExternal);
			msg.appendInt(0);
			msg.appendInt(0);
			msg.appendStr(fpi.room.files);
			msg.appendInt(fpi.room.usersMax);
			msg.appendInt(fpi.room.id);
		}
	}
}
