/*
 * Wraps one free-text string in message 35, the same id and layout the ban notice composer uses.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.net.protocol.ServerMessage;

public class ModMessageComposer {
	public static ServerMessage compose(final String message) {
		final ServerMessage msg = ServerMessage.create(35);

		msg.appendStr(message);

		return msg;
	}
}
