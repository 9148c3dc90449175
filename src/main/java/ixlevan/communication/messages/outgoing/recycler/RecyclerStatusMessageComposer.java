package ixlevan.communication.messages.outgoing.recycler;

import ixlevan.net.protocol.ServerMessage;

public class RecyclerStatusMessageComposer {
    
    /**
     * Header only; no status fields are appended.
     */
    public static ServerMessage compose() {
        final ServerMessage msg = ServerMessage.create(507);

        return msg;
    }

}
