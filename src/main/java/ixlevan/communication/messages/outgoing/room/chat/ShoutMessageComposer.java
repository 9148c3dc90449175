/*
 * Builds message 26 with the avatar id, the text and the gesture, in the same field order as
 * message 24.
 */
package ixlevan.communication.messages.outgoing.room.chat;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.net.protocol.ServerMessage;

public class ShoutMessageComposer {

    public static ServerMessage compose(RoomAvatar avatar, String message, int gesture) {
        final ServerMessage msg = ServerMessage.create(26);
        
        msg.appendInt(avatar.avatarId);
        msg.appendStr(message);
        msg.appendInt(gesture);

        return msg;
    }

}
