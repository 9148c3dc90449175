package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.rooms.items.wired.WiredTrigger;

/**
 * Fires when a user changes the state of one of its selected items (registered with RoomFloorItem.addTrigger).
 */
public class UserTogglesItemTrigger extends WiredTrigger {
	@Override
	public int getInterface() {
		return 4;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 0;
	}
}
