/*
 * Answers a doorbell: a user with room rights names a waiting user and either allows or denies
 * entry, and the waiting session receives an access message or a denial message.
 */
package ixlevan.communication.messages.incoming.room.action;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.navigator.FlatAccessDeniedMessageComposer;
import ixlevan.communication.messages.outgoing.room.session.FlatAccessibleMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.game.sessions.SessionManager;
import ixlevan.net.protocol.ClientMessage;

public class LetUserInHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		if(!session.inRoom() || !session.getRoomUser().hasRoomRights)
			return;
		
		String username = request.readStr();
		// The fixed boolean carries the choice: true admits the user and false denies them.
		boolean allowEnter = request.readFixedBool();
		
		SessionManager sessionMgr = ixlevan.System.get().getGameMgr().getSessionMgr();
		Session otherSession = sessionMgr.getSessionByUsername(username);
		// Names with no online session, and sessions that are not waiting at the doorbell, are
		// ignored without a reply.
		if(otherSession != null && otherSession.waitingForDoorbell) {
			if(allowEnter) {
				otherSession.authenticatedRoomId = session.getRoomInstance().getInfo().id;
				otherSession.send(FlatAccessibleMessageComposer.compose());
			} else {
				otherSession.send(FlatAccessDeniedMessageComposer.compose());
			}
		}
	}
}
