/*
 * Builds message 29 for an avatar leaving the room; unlike the chat and action messages, it writes
 * the avatar id with appendStr rather than appendInt.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.net.protocol.ServerMessage;

public class UserRemoveMessageComposer {
    
    public static ServerMessage compose(RoomAvatar avatar) {
        final ServerMessage msg = ServerMessage.create(29);
        
        msg.appendStr(avatar.avatarId);
        
        return msg;
    }
    
}
