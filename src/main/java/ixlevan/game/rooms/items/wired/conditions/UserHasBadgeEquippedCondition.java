/*
 * Condition that passes when the triggering user's badge inventory answers hasBadge with true for
 * the text, called with true as its second argument.
 */
package ixlevan.game.rooms.items.wired.conditions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredCondition;
import ixlevan.game.users.badges.BadgeInventory;

public class UserHasBadgeEquippedCondition extends WiredCondition {

	@Override
	public int getInterface() {
		return 7;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	public boolean evaluate(RoomUser user) {
		// With no triggering user the condition fails here, before the session lookup.
		if (user == null) return false;
		
		String badge = getText();
		BadgeInventory inventory = user.getSession().getBadgeInventory();
		return inventory.hasBadge(badge, true);
	}
}
