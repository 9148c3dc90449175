/*
 * Builds the condition dialog as message 652, which holds only the shared wired settings written
 * by serializeWired, with nothing added.
 */
package ixlevan.communication.messages.outgoing.userdefinedroomevents;

import ixlevan.game.rooms.items.wired.WiredCondition;
import ixlevan.net.protocol.ServerMessage;

public class WiredFurniConditionMessageComposer {
	public static ServerMessage compose(WiredCondition condition) {
		ServerMessage msg = ServerMessage.create(652);
		WiredFurniTriggerMessageComposer.serializeWired(condition, msg);
		return msg;
	}
}
