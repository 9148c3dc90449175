/*
 * Builds message 365 with the dimmer's preset count and current preset, then four fields for each
 * preset.
 */
package ixlevan.communication.messages.outgoing.room.furniture;

import ixlevan.game.rooms.items.wall.RoomDimmerItem;
import ixlevan.net.protocol.ServerMessage;

public class RoomDimmerPresetsMessageComposer {
	public static ServerMessage compose(RoomDimmerItem dimmer) {
		ServerMessage msg = ServerMessage.create(365);
		msg.appendInt(dimmer.getPresets().length);
		msg.appendInt(dimmer.currentPreset);
		for (RoomDimmerItem.Preset preset : dimmer.getPresets()) {
			msg.appendInt(preset.id);
			// This encodes the backgroundOnly flag as an int: true is sent as 2 and false as 1.
			msg.appendInt(preset.backgroundOnly ? 2 : 1);
			msg.appendStr(preset.color);
			msg.appendInt(preset.intensity);
		}
		return msg;
	}
}
