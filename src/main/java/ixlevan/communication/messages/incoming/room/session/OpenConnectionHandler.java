/*
 * Reads a room id from the request and asks for access to that room with an empty password.
 */
package ixlevan.communication.messages.incoming.room.session;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class OpenConnectionHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        // The first integer is read and discarded so that the second one is taken as the room id.
        request.readInt();
        int roomId = request.readInt();

        session.tryGetRoomAccess(roomId, "");
    }

}
