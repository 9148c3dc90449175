/*
 * Builds an outgoing message with id 437 that carries no fields after the id.
 */
package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.net.protocol.ServerMessage;

public class AchievementNotificationMessageComposer {
    
    public static ServerMessage compose() {
        return ServerMessage.create(437);
    }
    
}
