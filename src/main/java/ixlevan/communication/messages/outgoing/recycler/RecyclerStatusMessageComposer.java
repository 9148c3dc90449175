/*
 * Builds message 507 with no fields after the id.
 */
package ixlevan.communication.messages.outgoing.recycler;

import ixlevan.net.protocol.ServerMessage;

public class RecyclerStatusMessageComposer {
    
    public static ServerMessage compose() {
        return ServerMessage.create(507);
    }

}
