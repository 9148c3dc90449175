/*
 * Builds message 31 whose single field is the height map string of the instance's room model, read
 * at call time.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.net.protocol.ServerMessage;

public class HeightMapMessageComposer {
    
    public static ServerMessage compose(RoomInstance instance) {
        final ServerMessage msg = ServerMessage.create(31);

        msg.appendStr(instance.getModel().getHeightMapString());
        
        return msg;
    }
    
}
