/*
 * Builds message 531 from two string collections, writing each as a size followed by its strings.
 * Fixed integers surround the lists, and three repeated constant blocks follow them. Only the two
 * collections vary, so the layout of everything else is the same on every call.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.net.protocol.ServerMessage;

import java.util.Collection;

public class ModeratorInitMessageComposer {
	public static ServerMessage compose(final Collection<String> userMessages, final Collection<String> roomMessages) {
		final ServerMessage msg = ServerMessage.create(531);

		msg.appendInt(-1);
		// The user messages are count-prefixed; an empty collection writes 0 and no strings.
		msg.appendInt(userMessages.size());
		for (final String message : userMessages) {
			msg.appendStr(message);
		}
		// Seven fixed integers sit between the two lists: 0, then 14, then six ones.
		msg.appendInt(0);
		msg.appendInt(14);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		// Room messages use the same count-then-strings layout as the user messages above.
		msg.appendInt(roomMessages.size());
		for (final String message : roomMessages) {
			msg.appendStr(message);
		}
		// Three identical blocks follow, each made of twenty-four ones and then the string "test".
		// Fields are positional, so each block must keep exactly this length.
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendStr("test");
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendStr("test");
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendInt(1);
		msg.appendStr("test");

		return msg;
	}
}
