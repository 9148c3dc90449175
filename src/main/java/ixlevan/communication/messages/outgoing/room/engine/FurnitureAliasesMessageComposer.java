/*
 * Builds message 297 whose body is a single int 0.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.net.protocol.ServerMessage;

public class FurnitureAliasesMessageComposer {
    
    public static ServerMessage compose() {
        final ServerMessage msg = ServerMessage.create(297);
        
        msg.appendInt(0);
        
        return msg;
    }

}
