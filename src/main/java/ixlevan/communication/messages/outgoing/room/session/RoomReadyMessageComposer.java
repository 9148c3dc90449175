/*
 * Builds message 69 with the name of the instance's room model, followed by the id of the room it
 * holds.
 */
package ixlevan.communication.messages.outgoing.room.session;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.net.protocol.ServerMessage;

public class RoomReadyMessageComposer {
	public static ServerMessage compose(RoomInstance instance) {
		ServerMessage msg = ServerMessage.create(69);
        msg.appendStr(instance.getModel().name);
        msg.appendInt(instance.getInfo().id);
		return msg;
	}
}
