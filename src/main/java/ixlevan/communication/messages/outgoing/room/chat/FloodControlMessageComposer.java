/*
 * Builds message 27 carrying a number of seconds as a single int.
 */
package ixlevan.communication.messages.outgoing.room.chat;

import ixlevan.net.protocol.ServerMessage;

public class FloodControlMessageComposer {

    public static ServerMessage compose(int seconds) {
        final ServerMessage msg = ServerMessage.create(27);
        
        msg.appendInt(seconds);

        return msg;
    }

}
