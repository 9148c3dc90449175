/*
 * Builds message 628 listing two key and amount pairs, with key 0 carrying pixels and key 4
 * carrying pearls.
 */
package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.net.protocol.ServerMessage;

public class ActivityPointsMessageComposer {
    
    public static ServerMessage compose(int pixels, int pearls) {
        final ServerMessage msg = ServerMessage.create(628);

        // Pair count; it must match the number of pairs written below.
        msg.appendInt(2);
        msg.appendInt(0); msg.appendInt(pixels);
        msg.appendInt(4); msg.appendInt(pearls);
        
        return msg;
    }
    
}
