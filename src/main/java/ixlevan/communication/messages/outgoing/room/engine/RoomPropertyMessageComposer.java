/*
 * Builds message 46 with a property name and its value, both strings, in that order.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.net.protocol.ServerMessage;

public class RoomPropertyMessageComposer {
    
    public static ServerMessage compose(String property, String value) {
        final ServerMessage msg = ServerMessage.create(46);
        
        msg.appendStr(property);
        msg.appendStr(value);
        
        return msg;
    }
    
}
