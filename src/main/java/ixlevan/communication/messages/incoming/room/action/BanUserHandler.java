package ixlevan.communication.messages.incoming.room.action;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class BanUserHandler implements RequestHandler {
	private static final int BAN_DURATION_SECONDS = 60 * 2;

	@Override
	public void handle(Session session, ClientMessage request) {
		int userId = request.readInt();

		if(session.inRoom() && session.getRoomUser().hasRoomOwner) {
			RoomUser target = session.getRoomInstance().getUserByUserId(userId);
			// other owners can only be banned by a user with a higher role level
			if(target != null && (!target.hasRoomOwner || session.getUser().role.level > target.getInfo().role.level)) {
				session.getRoomInstance().addUserBan(userId, BAN_DURATION_SECONDS); // add a ban for X seconds
				target.getSession().kickFromRoom();
			}
		}
	}
}
