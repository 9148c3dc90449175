/*
 * Sends the recycler prize list, built by RecyclerPrizesMessageComposer without arguments, so the
 * reply never depends on the user or on the request body.
 */
package ixlevan.communication.messages.incoming.recycler;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.recycler.RecyclerPrizesMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetRecyclerPrizesHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		session.send(RecyclerPrizesMessageComposer.compose());
	}
}
