/*
 * Builds message 810 with a fixed true flag written ahead of the message text.
 */
package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.net.protocol.ServerMessage;

public class MOTDNotificationMessageComposer {

    public static ServerMessage compose(String message) {
        final ServerMessage msg = ServerMessage.create(810);
        
        msg.appendBool(true);
        msg.appendStr(message);
        
        return msg;
    }

}
