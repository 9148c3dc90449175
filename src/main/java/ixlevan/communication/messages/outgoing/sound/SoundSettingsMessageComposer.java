/*
 * Builds message 308, carrying the sound volume as a single integer.
 */
package ixlevan.communication.messages.outgoing.sound;

import ixlevan.net.protocol.ServerMessage;

public class SoundSettingsMessageComposer {
	public static ServerMessage compose(int volume) {
		final ServerMessage msg = ServerMessage.create(308);
		msg.appendInt(volume);
		return msg;
	}
}
