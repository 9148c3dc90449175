/*
 * Builds message 34, which carries a count followed by the status block that each avatar writes
 * into the message itself.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.net.protocol.ServerMessage;

import java.util.Collection;

public class UserUpdateMessageComposer {
	public static ServerMessage compose(RoomAvatar avatar) {
		ServerMessage msg = ServerMessage.create(34);
		msg.appendInt(1);
		avatar.appendStatusString(msg);
		return msg;
	}
	
	public static ServerMessage compose(Collection<RoomAvatar> avatars) {
		ServerMessage msg = ServerMessage.create(34);
		// The count must equal the number of blocks that follow, so it is taken from the same
		// collection that the loop walks.
		msg.appendInt(avatars.size());
	    for (RoomAvatar avatar : avatars) {
	    	avatar.appendStatusString(msg);
	    }
		return msg;
	}
}
