/*
 * Builds message 517 with two booleans written in argument order, so swapping the arguments swaps
 * their meaning for the receiver.
 */
package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.net.protocol.ServerMessage;

public class InfoFeedEnableMessageComposer {
    
    public static ServerMessage compose(boolean setting1, boolean setting2) {
        final ServerMessage msg = ServerMessage.create(517);
        
        msg.appendBool(setting1);
        msg.appendBool(setting2);
        
        return msg;
    }
    
}
