/*
 * Tells everyone in the sender's room that the sender's avatar has stopped typing, by broadcasting
 * the typing message with the flag false. Requests from outside a room are ignored.
 */
package ixlevan.communication.messages.incoming.room.chat;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.chat.UserTypingMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class CancelTypingHandler implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        if(session.inRoom()) {
            final RoomUser user = session.getRoomUser();
            session.getRoomInstance().broadcast(
                    UserTypingMessageComposer.compose(user, false)
            );
        }
    }
}
