/*
 * Produces message 131 through SimpleEventComposer, which takes only the id; no payload fields are
 * written here.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.communication.messages.outgoing.SimpleEventComposer;
import ixlevan.net.protocol.ServerMessage;

public class FlatAccessDeniedMessageComposer {
	public static ServerMessage compose() {
		return SimpleEventComposer.compose(131);
	}
}
