/*
 * Builds message 95 for a changed floor item through ObjectsMessageComposer.serializeItem, so it
 * shares the add message's layout.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.net.protocol.ServerMessage;

public class ObjectUpdateMessageComposer {
    
    public static ServerMessage compose(RoomFloorItem item) {
        final ServerMessage msg = ServerMessage.create(95);
        
        ObjectsMessageComposer.serializeItem(item, msg);

        return msg;
    }
    
}
