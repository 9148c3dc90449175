/*
 * Builds message 370 that describes a room event, or sends a bare "-1" string when the event is
 * null.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.navigator.RoomEvent;
import ixlevan.net.protocol.ServerMessage;

public class RoomEventMessageComposer {
    
    public static ServerMessage compose(RoomEvent event) {
        final ServerMessage msg = ServerMessage.create(370);
        
        // With null, the receiver gets only the -1 string and none of the event fields written in
        // the other branch.
        if (event == null) {
            msg.appendStr("-1");
        } else {
            msg.appendStr(event.room.ownerId);
            msg.appendStr(event.room.name);
            msg.appendStr(event.room.id);
            msg.appendInt(event.categoryId);
            msg.appendStr(event.name);
            msg.appendStr(event.description);
            msg.appendStr(event.startTime);
            msg.appendStrList(event.tags);
        }
        
        return msg;
    }
    
}
