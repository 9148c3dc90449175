/*
 * Builds message 94 to remove a floor item, sending its id as a string followed by fixed
 * placeholder values in the remaining slots.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.net.protocol.ServerMessage;

public class ObjectRemoveMessageComposer {
    
    public static ServerMessage compose(RoomFloorItem item) {
        final ServerMessage msg = ServerMessage.create(94);
        
        msg.appendStr(item.id); // item id
        msg.appendStr(""); // owner id
        msg.appendBool(false); // expired

        return msg;
    }
    
}
