/*
 * Flips the enabled flag of the current room's dimmer and saves the settings, only for the room
 * owner and only when the room has a dimmer; no reply is sent.
 */
package ixlevan.communication.messages.incoming.room.furniture;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.wall.RoomDimmerItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RoomDimmerChangeStateHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom())
            return;

        RoomDimmerItem dimmer = session.getRoomInstance().getRoomDimmer();
        if (dimmer == null || !session.getRoomUser().hasRoomOwner)
            return;

        dimmer.enabled = !dimmer.enabled;
        dimmer.saveSettings();
    }

}
