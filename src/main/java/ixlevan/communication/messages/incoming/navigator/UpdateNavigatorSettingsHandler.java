/*
 * Sets the user's home room from a room id in the request and confirms the new id to the client
 * with a navigator settings message.
 */
package ixlevan.communication.messages.incoming.navigator;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.navigator.NavigatorSettingsMessageComposer;
import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.RoomManager;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class UpdateNavigatorSettingsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		int roomId = request.readInt();

		RoomManager mgr = ixlevan.System.get().getGameMgr().getRoomMgr();
		Room room = (roomId != 0 ? mgr.getRoomInfo(roomId) : null);
		// An id of 0 clears the home room without a lookup; any other id applies only to an
		// existing room this user owns, otherwise nothing is sent.
		if(roomId == 0 || (room != null && room.ownerId == session.getUser().id)) {
			session.getUser().homeRoomId = roomId;
			session.send(NavigatorSettingsMessageComposer.compose(roomId));
		}
	}
}
