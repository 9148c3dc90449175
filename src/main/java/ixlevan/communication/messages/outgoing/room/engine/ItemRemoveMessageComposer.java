/*
 * Builds message 84 to remove a wall item, sending its id as a string followed by a fixed false.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomWallItem;
import ixlevan.net.protocol.ServerMessage;

public class ItemRemoveMessageComposer {
    
    public static ServerMessage compose(RoomWallItem item) {
        final ServerMessage msg = ServerMessage.create(84);
        
        msg.appendStr(item.id);
        msg.appendBool(false);
        
        return msg;
    }
    
}
