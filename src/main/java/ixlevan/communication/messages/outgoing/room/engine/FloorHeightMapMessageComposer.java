/*
 * Builds message 470 whose single field is the floor map string of the instance's room model.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.net.protocol.ServerMessage;

public class FloorHeightMapMessageComposer {
    
    public static ServerMessage compose(RoomInstance instance) {
        final ServerMessage msg = ServerMessage.create(470);

        msg.appendStr(instance.getModel().getFloorMapString());

        return msg;
    }
    
}
