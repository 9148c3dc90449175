/*
 * Replies to a quest-list request with a notice, passed through Locale._I, that quests are
 * disabled; the request itself is not read.
 */
package ixlevan.communication.messages.incoming.quest;

import ixlevan.communication.RequestHandler;
import ixlevan.core.Locale;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetQuestsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		session.sendNotif(Locale._I("Quests have been disabled."));
	}
}
