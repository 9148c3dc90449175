/*
 * Builds message 139 whose only field is the broadcast text, written as a string.
 */
package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.net.protocol.ServerMessage;

public class BroadcastMessageComposer {

    public static ServerMessage compose(String message) {
        final ServerMessage msg = ServerMessage.create(139);
        
        msg.appendStr(message);
        
        return msg;
    }

}
