/*
 * Builds message 25 with the avatar id and the text, laid out like the chat and shout messages.
 */
package ixlevan.communication.messages.outgoing.room.chat;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.net.protocol.ServerMessage;

public class WhisperMessageComposer {

    public static ServerMessage compose(RoomAvatar avatar, String message) {
        final ServerMessage msg = ServerMessage.create(25);
        
        msg.appendInt(avatar.avatarId);
        msg.appendStr(message);
        // A fixed 0 fills the slot where chat and shout send a gesture.
        msg.appendInt(0);

        return msg;
    }

}
