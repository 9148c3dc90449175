/*
 * Produces the header-47 event through SimpleEventComposer, with no argument and no room or user
 * data of its own.
 */
package ixlevan.communication.messages.outgoing.room.permissions;

import ixlevan.communication.messages.outgoing.SimpleEventComposer;
import ixlevan.net.protocol.ServerMessage;

public class YouAreOwnerMessageComposer {
	public static ServerMessage compose() {
		return SimpleEventComposer.compose(47);
	}
}
