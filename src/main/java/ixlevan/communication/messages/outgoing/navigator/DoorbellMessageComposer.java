/*
 * Builds message 91 with a user's name; a null user sends an empty string instead of failing.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.game.users.User;
import ixlevan.net.protocol.ServerMessage;

public class DoorbellMessageComposer {
	public static ServerMessage compose(final User user) {
		final ServerMessage msg = ServerMessage.create(91);

		msg.appendStr(user != null ? user.username : "");

		return msg;
	}
}
