/*
 * Builds message 93 for one floor item through ObjectsMessageComposer.serializeItem, so it matches
 * each entry of the full object list.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.net.protocol.ServerMessage;

public class ObjectAddMessageComposer {
    
    public static ServerMessage compose(RoomFloorItem item) {
        final ServerMessage msg = ServerMessage.create(93);

        ObjectsMessageComposer.serializeItem(item, msg);
        
        return msg;
    }
    
}
