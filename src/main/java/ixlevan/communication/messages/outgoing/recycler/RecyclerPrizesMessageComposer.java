/*
 * Builds message 506 listing five reward levels from 5 down to 1, each written as the level, a
 * prize value and a zero item type.
 */
package ixlevan.communication.messages.outgoing.recycler;

import ixlevan.net.protocol.ServerMessage;

public class RecyclerPrizesMessageComposer {
    
    public static ServerMessage compose() {
        final ServerMessage msg = ServerMessage.create(506);
        
        msg.appendInt(5);
        
        // The first entry is level 5 with 2000 and the last is level 1 with 0, so the count of 5
        // written above must match this loop.
        for (int i = 5; i >= 1; i--) {
            // Reward level
            msg.appendInt(i);
            
            // Prizes
            if (i <= 1)
                msg.appendInt(0);
            else if (i == 2)
                msg.appendInt(4);
            else if (i == 3)
                msg.appendInt(40);
            else if (i == 4)
                msg.appendInt(200);
            else if (i >= 5)
                msg.appendInt(2000);
            
            // Item type
            msg.appendInt(0);
        }
        
        return msg;
    }

}
