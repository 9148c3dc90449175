/*
 * Builds message 30 listing floor items as a count followed by one entry for each item. Each entry
 * has the same field order and types as ObjectsMessageComposer.serializeItem, but the two are
 * separate methods, so a change to one does not reach the other.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.net.protocol.ServerMessage;

import java.util.Collection;

public class PublicRoomObjectsMessageComposer {
    
    public static ServerMessage compose(Collection<RoomFloorItem> items) {
        final ServerMessage msg = ServerMessage.create(30);
        
        msg.appendInt(items.size());
        
        for (final RoomFloorItem collItem : items) {
            serializeItem(collItem, msg);
        }
        
        return msg;
    }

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
