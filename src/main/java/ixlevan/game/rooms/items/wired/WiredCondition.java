/*
 * Base for wired conditions. A trigger on the same tile calls evaluate for a user before it runs
 * its actions, and getDialog supplies the condition edit dialog shown to the room owner.
 */
package ixlevan.game.rooms.items.wired;

import ixlevan.communication.messages.outgoing.userdefinedroomevents.WiredFurniConditionMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

/**
 * Lets the actions stacked with it run or not.
 */
public abstract class WiredCondition extends WiredItem {
	public abstract boolean evaluate(RoomUser user);
	
	@Override
	protected ServerMessage getDialog() {
		return WiredFurniConditionMessageComposer.compose(this);
	}
}
