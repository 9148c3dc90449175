package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.rooms.items.wired.WiredTrigger;

/**
 * Fires when a user walks off one of its selected items (registered with RoomFloorItem.addTrigger).
 */
public class UserStepsOffItemTrigger extends WiredTrigger {
	@Override
	public int getInterface() {
		return 2;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 0;
	}
}
