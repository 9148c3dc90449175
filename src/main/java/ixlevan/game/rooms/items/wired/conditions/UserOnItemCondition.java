/*
 * Condition that passes when the triggering user is on any tile covered by any of the selected
 * items.
 */
package ixlevan.game.rooms.items.wired.conditions;

import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.WiredCondition;

public class UserOnItemCondition extends WiredCondition {

	@Override
	public int getInterface() {
		return 8;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	public boolean evaluate(RoomUser user) {
		// With no triggering user the condition fails.
		if (user == null) return false;
		
		// Returns at the first tile the user is on. If no items are selected, the loops never run
		// and the result is false.
		for(RoomFloorItem item : getSelectedItems()) {
			for(RoomTile tile : item.getTiles()) {
				//check if user is on the selected item's tile
				if(user.at(tile)) return true;
			}
		}
		return false;
	}
}
