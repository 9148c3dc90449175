/*
 * Sends the room owner the preset list of the current room's dimmer. Requests from users outside a
 * room, from non-owners, or in rooms without a dimmer are dropped without a reply.
 */
package ixlevan.communication.messages.incoming.room.furniture;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.furniture.RoomDimmerPresetsMessageComposer;
import ixlevan.game.rooms.items.wall.RoomDimmerItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RoomDimmerGetPresetsHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom())
            return;

        RoomDimmerItem dimmer = session.getRoomInstance().getRoomDimmer();
        if (dimmer == null || !session.getRoomUser().hasRoomOwner)
            return;

        session.send(RoomDimmerPresetsMessageComposer.compose(dimmer));
    }

}
