/*
 * Builds message 452 from a map of tag to count. The entries are count-prefixed and written as key
 * then value, in the map's iteration order.
 */
package ixlevan.communication.messages.outgoing.navigator;

import ixlevan.net.protocol.ServerMessage;

import java.util.Map;

public class PopularRoomTagsResultMessageComposer {
	public static ServerMessage compose(final Map<String, Integer> tags) {
		final ServerMessage msg = ServerMessage.create(452);

		msg.appendInt(tags.size());
		for (final Map.Entry<String, Integer> tag : tags.entrySet()) {
			msg.appendStr(tag.getKey());
			msg.appendStr(tag.getValue());
		}

		return msg;
	}
}
