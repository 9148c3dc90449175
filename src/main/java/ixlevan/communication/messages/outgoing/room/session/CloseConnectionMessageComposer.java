/*
 * Produces the header-18 event through SimpleEventComposer, with no argument and no room or user
 * data of its own.
 */
package ixlevan.communication.messages.outgoing.room.session;

import ixlevan.communication.messages.outgoing.SimpleEventComposer;
import ixlevan.net.protocol.ServerMessage;

public class CloseConnectionMessageComposer {
	public static ServerMessage compose() {
		return SimpleEventComposer.compose(18);
	}
}
