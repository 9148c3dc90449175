/*
 * Builds message 480 that pairs the avatar id with its dance id, both read from the human at call
 * time.
 */
package ixlevan.communication.messages.outgoing.room.action;

import ixlevan.game.rooms.instances.RoomHuman;
import ixlevan.net.protocol.ServerMessage;

public class DanceMessageComposer {
    
    public static ServerMessage compose(RoomHuman human) {
        final ServerMessage msg = ServerMessage.create(480);
        
        msg.appendInt(human.avatarId);
        msg.appendInt(human.danceId);
        
        return msg;
    }
    
}
