/*
 * Removes the sender from its current room; the request body is not read and no check is made
 * first.
 */
package ixlevan.communication.messages.incoming.room.session;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class QuitHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        session.kickFromRoom();
    }

}
