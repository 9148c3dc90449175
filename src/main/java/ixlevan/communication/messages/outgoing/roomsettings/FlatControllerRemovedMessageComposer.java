/*
 * Builds message 511, which gives the room id, written as a string, then the id of the user
 * removed from it.
 */
package ixlevan.communication.messages.outgoing.roomsettings;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.net.protocol.ServerMessage;

public class FlatControllerRemovedMessageComposer {
    public static ServerMessage compose(RoomInstance instance, int userId) {
        ServerMessage msg = ServerMessage.create(511);
        msg.appendStr(instance.getInfo().id);
        msg.appendInt(userId);
        return msg;
    }
}
