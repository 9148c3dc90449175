/*
 * Writes the wired dialog body shared by triggers, actions and conditions. compose puts it under
 * trigger header 650, and the action and condition composers call serializeWired under their own
 * headers.
 */
package ixlevan.communication.messages.outgoing.userdefinedroomevents;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.WiredItem;
import ixlevan.game.rooms.items.wired.WiredTrigger;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class WiredFurniTriggerMessageComposer {
	/**
	 * The selection limit the client is told, written just before the selected item ids.
	 */
	private static final int MAX_SELECTED_ITEMS = 5;
	
	public static ServerMessage compose(WiredTrigger trigger) {
		ServerMessage msg = ServerMessage.create(650);
		serializeWired(trigger, msg);
		return msg;
	}
	
	/**
	 * The settings every wired dialog shows; the action dialog adds its delay.
	 */
	public static void serializeWired(WiredItem item, ServerMessage msg) {
		msg.appendBool(false); // no selection by item type
		msg.appendInt(MAX_SELECTED_ITEMS);
		List<RoomFloorItem> selected = item.getSelectedItems();
		// The ids follow their count, so an empty selection writes only 0.
		msg.appendInt(selected.size());
		for (RoomFloorItem selectedItem : selected) {
			msg.appendInt(selectedItem.id);
		}
		msg.appendInt(item.definition.displayId);
		msg.appendInt(item.id);
		msg.appendStr(item.getText());
		// Params go out as a count followed by each int, so an empty array writes just 0.
		msg.appendInt(item.getParams().length);
		for (int param : item.getParams()) {
			msg.appendInt(param);
		}
		msg.appendInt(item.getSelectionType());
		msg.appendInt(item.getInterface());
	}
}
