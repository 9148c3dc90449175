package ixlevan.communication.messages.incoming.inventory.avatareffect;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

/**
 * Starts the countdown of an effect from the user's effect inventory.
 */
public class AvatarEffectActivatedHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		session.getEffectInventory().enableEffect(request.readInt());
	}

}
