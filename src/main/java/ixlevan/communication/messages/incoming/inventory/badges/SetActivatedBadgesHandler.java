/*
 * Reads slot and badge pairs until the request body is used up, equips each in the session's badge
 * inventory, marks the inventory for saving, then sends the composed user-badge message.
 */
package ixlevan.communication.messages.incoming.inventory.badges;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.UserBadgesMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.badges.BadgeInventory;
import ixlevan.net.protocol.ClientMessage;
import ixlevan.net.protocol.ServerMessage;

public class SetActivatedBadgesHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		BadgeInventory inventory = session.getBadgeInventory();
		while (request.remaining() > 0) {
			// The int is narrowed to a byte, so only its low eight bits reach equip; for example
			// 257 becomes slot 1.
			byte slot = (byte) request.readInt();
			String badge = request.readStr();
			inventory.equip(slot, badge);
		}
		inventory.requireSave();
		ServerMessage msg = UserBadgesMessageComposer.compose(session);
		// In a room the badges are shown to everyone there; otherwise only the sender gets the update.
		if (session.inRoom()) {
			session.getRoomInstance().broadcast(msg);
		} else {
			session.send(msg);
		}
	}

}
