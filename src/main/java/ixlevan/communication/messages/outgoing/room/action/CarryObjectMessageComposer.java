/*
 * Builds message 482 with the avatar id, the carried item id and the carry timer, all read from
 * the human's fields at call time.
 */
package ixlevan.communication.messages.outgoing.room.action;

import ixlevan.game.rooms.instances.RoomHuman;
import ixlevan.net.protocol.ServerMessage;

public class CarryObjectMessageComposer {
    
    public static ServerMessage compose(RoomHuman human) {
        final ServerMessage msg = ServerMessage.create(482);
        
        msg.appendInt(human.avatarId);
        msg.appendInt(human.carryItemId);
        
        msg.appendInt(human.carryItemTimer);
        
        return msg;
    }

}
