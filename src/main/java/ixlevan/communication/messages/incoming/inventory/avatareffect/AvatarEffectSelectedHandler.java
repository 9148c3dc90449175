package ixlevan.communication.messages.incoming.inventory.avatareffect;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

/**
 * Puts on an enabled effect of the user's effect inventory, or takes it off with 0.
 */
public class AvatarEffectSelectedHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		session.getEffectInventory().selectEffect(request.readInt());
	}

}
