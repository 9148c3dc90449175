/*
 * Builds message 438 with the current balance followed by the amount just added, both written as
 * ints in that order.
 */
package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.net.protocol.ServerMessage;

public class ActivityPointNotificationMessageComposer {
    
    public static ServerMessage compose(int balance, int added) {
        final ServerMessage msg = ServerMessage.create(438);
        
        msg.appendInt(balance);
        msg.appendInt(added);
        
        return msg;
    }
    
}
