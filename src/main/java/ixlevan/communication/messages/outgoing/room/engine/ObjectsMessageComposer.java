/*
 * Builds message 32 listing floor items: the collection size, then one entry for each item in
 * iteration order. The add and update messages also use serializeItem, so its field order defines
 * all three.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.net.protocol.ServerMessage;

import java.util.Collection;

public class ObjectsMessageComposer {
    
    public static ServerMessage compose(Collection<RoomFloorItem> items) {
        final ServerMessage msg = ServerMessage.create(32);
        
        msg.appendInt(items.size());
        
        for (final RoomFloorItem collItem : items) {
            serializeItem(collItem, msg);
        }
        
        return msg;
    }

    /**
     * z is the only position value written as a string, and each entry ends with a fixed -1 and
     * false.
     */
    public static void serializeItem(RoomFloorItem item, ServerMessage msg) {
        msg.appendInt(item.id); // id
        msg.appendInt(item.definition.displayId); // itemType
        msg.appendInt(item.x);
        msg.appendInt(item.y);
        msg.appendInt(item.rotation);
        msg.appendStr(item.z);
        msg.appendInt(0); // extra value
        
        msg.appendStr(item.state); // state
        msg.appendInt(-1);
        msg.appendBool(false);
    }

}
