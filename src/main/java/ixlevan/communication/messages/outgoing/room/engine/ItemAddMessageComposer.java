/*
 * Builds message 83 for one wall item through ItemsMessageComposer.serializeItem, so its fields
 * match each entry of the full item list.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomWallItem;
import ixlevan.net.protocol.ServerMessage;

public class ItemAddMessageComposer {
    
    public static ServerMessage compose(RoomWallItem item) {
        final ServerMessage msg = ServerMessage.create(83);
        
        ItemsMessageComposer.serializeItem(item, msg);

        return msg;
    }
    
}
