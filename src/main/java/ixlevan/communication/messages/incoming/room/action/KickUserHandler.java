/*
 * Removes a user from the room when the caller holds room rights. An owner can only be kicked by a
 * caller with a strictly higher role level, so a caller at the same level fails.
 */
package ixlevan.communication.messages.incoming.room.action;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class KickUserHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		int userId = request.readInt();

		if(!session.inRoom() || !session.getRoomUser().hasRoomRights)
			return;
		
		RoomUser target = session.getRoomInstance().getUserByUserId(userId);
		if(target != null && (!target.hasRoomOwner || session.getUser().role.level > target.getInfo().role.level))
			target.getSession().kickFromRoom();
	}
}
