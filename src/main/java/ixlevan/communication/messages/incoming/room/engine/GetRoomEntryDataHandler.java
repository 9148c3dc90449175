/*
 * Sends the entry info for the sender's current room. The owner interface is turned on only when
 * the sender's user id equals the room's owner id. Without a room, nothing is sent.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.engine.RoomEntryInfoMessageComposer;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetRoomEntryDataHandler implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        final RoomInstance room = session.getRoomInstance();
        if(room != null) {
            final boolean showOwnerInterface = (session.getUser().id == room.getInfo().ownerId);
            session.send(
                    RoomEntryInfoMessageComposer.compose(room, showOwnerInterface)
            );
        }
    }
}
