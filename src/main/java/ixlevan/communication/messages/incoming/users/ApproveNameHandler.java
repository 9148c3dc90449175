/*
 * Checks a proposed pet name and tells the client whether it passes.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.ApproveNameMessageComposer;
import ixlevan.game.items.pets.PetUtil;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class ApproveNameHandler implements RequestHandler
{
	@Override
	public void handle(Session session, ClientMessage request)
	{
		String name = request.readStr();
		// A code of 0 means the name was accepted; a name failing the pet name rules gives 2.
		int errorCode = 0;
		if (!PetUtil.validatePetName(name))
		{
			errorCode = 2;
		}
		session.send(ApproveNameMessageComposer.compose(errorCode));
	}
}
