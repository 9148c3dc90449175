/*
 * Lets a room owner take rights from users listed as a count followed by user ids. The owner is
 * told of each removal, and any affected user still in the room is updated.
 */
package ixlevan.communication.messages.incoming.room.action;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.permissions.YouAreNotControllerMessageComposer;
import ixlevan.communication.messages.outgoing.roomsettings.FlatControllerRemovedMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RemoveRightsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		if(session.getRoomUser() == null || !session.getRoomUser().hasRoomOwner)
			return;
		
		int amount = request.readInt();
		// A count of zero or below runs no iterations.
		for (int x = 0; x < amount; x++) {
			int userId = request.readInt();
			if (session.getRoomInstance().removeUserRights(userId)) {
				session.send(FlatControllerRemovedMessageComposer.compose(session.getRoomInstance(), userId));
				RoomUser user = session.getRoomInstance().getUserByUserId(userId);
				// A user who has left the room loses only the stored right; no status change or
				// message is sent to them.
				if (user != null) {
					user.hasRoomRights = false;
					user.removeStatus("flatctrl");
					user.getSession().send(YouAreNotControllerMessageComposer.compose());
				}
			}
		}
	}
}
