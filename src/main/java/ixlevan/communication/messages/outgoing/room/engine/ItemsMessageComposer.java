/*
 * Builds message 45 listing wall items: the collection size, then one serialized entry for each
 * item in iteration order. serializeItem is also used by the single-item add and update messages,
 * so changing its field order changes all three.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomWallItem;
import ixlevan.net.protocol.ServerMessage;

import java.util.Collection;

public class ItemsMessageComposer {
    
    public static ServerMessage compose(Collection<RoomWallItem> items) {
        final ServerMessage msg = ServerMessage.create(45);
        
        msg.appendInt(items.size());
        
        for (final RoomWallItem collItem : items) {
            serializeItem(collItem, msg);
        }
        
        return msg;
    }

    /**
     * Only the display id is written as an int; the id, position and state go out as strings,
     * followed by a fixed false.
     */
    public static void serializeItem(RoomWallItem item, ServerMessage msg) {
        msg.appendStr(item.id); // id
        msg.appendInt(item.definition.displayId);
        msg.appendStr(item.position); // x y
        msg.appendStr(item.state); // state
        msg.appendBool(false);
    }

}
