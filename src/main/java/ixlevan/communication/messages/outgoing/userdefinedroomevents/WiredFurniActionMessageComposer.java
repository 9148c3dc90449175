/*
 * Builds the action dialog as message 651: the shared wired settings from serializeWired, followed
 * by the action's delay.
 */
package ixlevan.communication.messages.outgoing.userdefinedroomevents;

import ixlevan.game.rooms.items.wired.WiredAction;
import ixlevan.net.protocol.ServerMessage;

public class WiredFurniActionMessageComposer {
	public static ServerMessage compose(WiredAction action) {
		ServerMessage msg = ServerMessage.create(651);
		WiredFurniTriggerMessageComposer.serializeWired(action, msg);
		msg.appendInt(action.getDelay()); // in room pulses
		return msg;
	}
}
