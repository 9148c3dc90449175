/*
 * Reads a room id and a password and passes both to tryGetRoomAccess; unlike the connection
 * handler that sends an empty password, this one uses the client's string.
 */
package ixlevan.communication.messages.incoming.room.session;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class OpenFlatConnectionHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        int roomId = request.readInt();
        String password = request.readStr();

        session.tryGetRoomAccess(roomId, password);
    }

}
