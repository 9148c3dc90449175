/*
 * Builds message 85 for a changed wall item, reusing ItemsMessageComposer.serializeItem so its
 * layout matches message 83 and each entry of message 45.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomWallItem;
import ixlevan.net.protocol.ServerMessage;

public class ItemUpdateMessageComposer {
    
    public static ServerMessage compose(RoomWallItem item) {
        final ServerMessage msg = ServerMessage.create(85);
        
        ItemsMessageComposer.serializeItem(item, msg);

        return msg;
    }
    
}
