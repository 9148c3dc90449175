/*
 * Produces the header-41 event through SimpleEventComposer, with no argument and no room or user
 * data of its own.
 */
package ixlevan.communication.messages.outgoing.room.session;

import ixlevan.communication.messages.outgoing.SimpleEventComposer;
import ixlevan.net.protocol.ServerMessage;

public class FlatAccessibleMessageComposer {
	public static ServerMessage compose() {
		return SimpleEventComposer.compose(41);
	}
}
