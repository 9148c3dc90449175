/*
 * Builds message 471 in one of two shapes, chosen by whether the room info marks the room as
 * public.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.net.protocol.ServerMessage;

public class RoomEntryInfoMessageComposer {
    
    public static ServerMessage compose(RoomInstance instance, boolean showOwnerInterface) {
        final ServerMessage msg = ServerMessage.create(471);
        
        // Public rooms send false, the model name and false, so showOwnerInterface is ignored for
        // them; other rooms send true, the room id and the given flag.
        if (instance.getInfo().isPublicRoom()) {
            msg.appendBool(false);
            
            msg.appendStr(instance.getModel().name);
            
            msg.appendBool(false);
        } else {
            msg.appendBool(true);
            
            msg.appendInt(instance.getInfo().id);
            
            msg.appendBool(showOwnerInterface);
        }
        
        return msg;
    }
    
}
