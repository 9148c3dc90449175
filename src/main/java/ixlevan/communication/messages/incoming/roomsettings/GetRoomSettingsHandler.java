/*
 * Sends the settings of the sender's current room back to the sender, only when the sender is in a
 * room and is its owner; the request body is not read, so the settings always come from the room
 * the user is in.
 */
package ixlevan.communication.messages.incoming.roomsettings;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.roomsettings.RoomSettingsDataMessageComposer;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetRoomSettingsHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom() || !session.getRoomUser().hasRoomOwner)
            return;

        RoomInstance instance = session.getRoomInstance();

        session.send(RoomSettingsDataMessageComposer.compose(instance));
    }

}
