/*
 * Lets a room owner give rights to another user in the same room. That user gets the flatctrl
 * status and updated permissions, and the owner gets a confirmation.
 */
package ixlevan.communication.messages.incoming.room.action;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.roomsettings.FlatControllerAddedMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class AssignRightsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		int userId = request.readInt();

		if(session.inRoom() && session.getRoomUser().hasRoomOwner) {
			RoomUser target = session.getRoomInstance().getUserByUserId(userId);
			if(target != null && !target.hasRoomOwner) {
				// Flags and messages change only when addUserRights returns true; when it returns
				// false, nothing is sent.
				if(session.getRoomInstance().addUserRights(target.getInfo().id, target.getInfo().username)) {
					target.hasRoomRights = true;
					target.addStatus("flatctrl");
					target.getSession().sendRoomPermissions();
					session.send(FlatControllerAddedMessageComposer.compose(session.getRoomInstance(), target));
				}
			}
		}
	}
}
