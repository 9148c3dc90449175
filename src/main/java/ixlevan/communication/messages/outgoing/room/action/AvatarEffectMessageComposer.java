/*
 * Builds message 485 to show an effect on an avatar: the avatar id, then the effect number, then a
 * fixed trailing 0.
 */
package ixlevan.communication.messages.outgoing.room.action;

import ixlevan.game.rooms.instances.RoomHuman;
import ixlevan.net.protocol.ServerMessage;

public class AvatarEffectMessageComposer {

    public static ServerMessage compose(RoomHuman human) {
        // Sends the human's current effect, while the other overload sends whatever effect number
        // the caller passes.
        return compose(human, human.getCurrentEffect());
    }
    
    public static ServerMessage compose(RoomHuman human, int effectToDisplay) {
        final ServerMessage msg = ServerMessage.create(485);
        
        msg.appendInt(human.avatarId);
        msg.appendInt(effectToDisplay);
        
        msg.appendInt(0); // remaining effect time
        
        return msg;
    }

}
