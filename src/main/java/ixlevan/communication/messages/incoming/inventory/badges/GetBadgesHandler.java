/*
 * Answers a badge request by reading the session's badge inventory and sending it, composed into
 * one message, back to the same session; nothing is read from the request.
 */
package ixlevan.communication.messages.incoming.inventory.badges;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.inventory.badges.BadgesMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.badges.BadgeInventory;
import ixlevan.net.protocol.ClientMessage;

public class GetBadgesHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		BadgeInventory inventory = session.getBadgeInventory();
		session.send(BadgesMessageComposer.compose(inventory));
	}

}
