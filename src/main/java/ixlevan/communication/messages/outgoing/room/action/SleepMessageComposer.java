/*
 * Builds message 486 with the avatar id and a boolean taken from isAsleep, read when the method is
 * called.
 */
package ixlevan.communication.messages.outgoing.room.action;

import ixlevan.game.rooms.instances.RoomHuman;
import ixlevan.net.protocol.ServerMessage;

public class SleepMessageComposer {
    
    public static ServerMessage compose(RoomHuman human) {
        final ServerMessage msg = ServerMessage.create(486);
        
        msg.appendInt(human.avatarId);
        msg.appendBool(human.isAsleep);
        
        return msg;
    }
    
}
