/*
 * Builds message 88 with a floor item's id and state, both as strings; no position is sent.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.net.protocol.ServerMessage;

public class ObjectDataUpdateMessageComposer {
    
    public static ServerMessage compose(RoomFloorItem item) {
        final ServerMessage msg = ServerMessage.create(88);
        
        msg.appendStr(item.id); // item id
        msg.appendStr(item.state); // state
        
        return msg;
    }
    
}
