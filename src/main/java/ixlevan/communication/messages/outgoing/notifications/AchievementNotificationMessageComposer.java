package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.net.protocol.ServerMessage;

public class AchievementNotificationMessageComposer {
    
    /**
     * Sends only the header; nothing is appended to the body.
     */
    public static ServerMessage compose() {
        final ServerMessage msg = ServerMessage.create(437);

        return msg;
    }
    
}
