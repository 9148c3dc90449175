/*
 * Sends the recycler status from RecyclerStatusMessageComposer, composed with no arguments, so
 * every user gets a reply built the same way whatever the request holds.
 */
package ixlevan.communication.messages.incoming.recycler;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.recycler.RecyclerStatusMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetRecyclerStatusHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		session.send(RecyclerStatusMessageComposer.compose());
	}
}
