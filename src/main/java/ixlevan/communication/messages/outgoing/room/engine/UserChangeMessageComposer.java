/*
 * Builds message 266 with the figure, gender and motto from the user's info; when forSelf is true,
 * -1 replaces the avatar id in the first field.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public class UserChangeMessageComposer {
    
    public static ServerMessage compose(RoomUser user, boolean forSelf) {
        final ServerMessage msg = ServerMessage.create(266);
        
        msg.appendInt(forSelf ? -1 : user.avatarId);
        msg.appendStr(user.getInfo().figure);
        msg.appendStr(user.getInfo().gender);
        msg.appendStr(user.getInfo().motto);
        
        return msg;
    }
    
}
