/*
 * Stores a new look for the user. The gender and figure string are read and saved with
 * saveAppearance, then announced through the messenger and, when the user is in a room, to that
 * room as well.
 */
package ixlevan.communication.messages.incoming.register;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.engine.UserChangeMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class UpdateFigureDataHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		// Any gender string other than exactly "F" is stored as 'M', including a lowercase "f".
		char newGender = request.readStr().equals("F") ? 'F' : 'M';
		String newFigure = request.readStr();

		session.getUser().figure = newFigure;
		session.getUser().gender = newGender;
		session.getUser().saveAppearance();
		if (!session.inRoom()) {
			session.getMessenger().updateStatus(true);
			return;
		}

		RoomUser user =  session.getRoomUser();

		session.send(UserChangeMessageComposer.compose(user, true));
		session.getMessenger().updateStatus(true);
		session.getRoomInstance().broadcast(UserChangeMessageComposer.compose(user, false));
	}
}
