/*
 * Handles a motto change. The new text is filtered, stored on the user and saved, and the
 * messenger status is updated. If the user is in a room, the changed avatar is broadcast to
 * everyone there.
 */
package ixlevan.communication.messages.incoming.room.avatar;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.engine.UserChangeMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.SecurityUtil;
import ixlevan.net.protocol.ClientMessage;

public class ChangeMottoHandler implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        final String motto = SecurityUtil.filterStr(request.readStr());
        // An unchanged motto returns early, so nothing is saved, updated or broadcast.
        if(motto.equals(session.getUser().motto)) return;
        session.getUser().motto = motto;
        session.getUser().saveAppearance();
        session.getMessenger().updateStatus(true);
        if(session.inRoom()) {
            final RoomUser user = session.getRoomUser();
            session.getRoomInstance().broadcast(
                    UserChangeMessageComposer.compose(user, false)
            );
        }
    }

}
