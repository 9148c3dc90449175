/*
 * Builds message 481 whose only field is the waving avatar's id.
 */
package ixlevan.communication.messages.outgoing.room.action;

import ixlevan.game.rooms.instances.RoomHuman;
import ixlevan.net.protocol.ServerMessage;

public class WaveMessageComposer {
    
    public static ServerMessage compose(RoomHuman human) {
        final ServerMessage msg = ServerMessage.create(481);
        
        msg.appendInt(human.avatarId);
        
        return msg;
    }
    
}
