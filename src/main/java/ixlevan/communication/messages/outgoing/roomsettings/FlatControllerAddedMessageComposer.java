/*
 * Builds message 510, which names a user added to a room instance.
 */
package ixlevan.communication.messages.outgoing.roomsettings;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

public class FlatControllerAddedMessageComposer {
	public static ServerMessage compose(RoomInstance instance, RoomUser user) {
		ServerMessage msg = ServerMessage.create(510);
        // The room id is written with appendStr, not appendInt as in
        // RoomSettingsSavedMessageComposer. The user's id and username follow.
        msg.appendStr(instance.getInfo().id);
        msg.appendInt(user.getInfo().id);
        msg.appendStr(user.getInfo().username);
		return msg;
	}
}
