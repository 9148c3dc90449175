package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.rooms.items.wired.WiredTrigger;

/**
 * Fires when a user walks on one of its selected items (registered with RoomFloorItem.addTrigger).
 */
public class UserStepsOnItemTrigger extends WiredTrigger {
	@Override
	public int getInterface() {
		return 1;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 0;
	}
}
