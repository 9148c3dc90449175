/*
 * Builds message 361 with the avatar id and a boolean that is true while the avatar is typing.
 */
package ixlevan.communication.messages.outgoing.room.chat;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.net.protocol.ServerMessage;

public class UserTypingMessageComposer {
    
    public static ServerMessage compose(RoomAvatar avatar, boolean isTyping) {
        final ServerMessage msg = ServerMessage.create(361);
        
        msg.appendInt(avatar.avatarId);
        msg.appendBool(isTyping);
        
        return msg;
    }
    
}
