/*
 * Wired action that awards the badge named in its text to the triggering user. Empty text does
 * nothing.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredAction;
import ixlevan.game.users.badges.BadgeInventory;

public class GiveBadgeAction extends WiredAction {

	@Override
	public int getInterface() {
		return 7;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	public boolean requiresUser() {
		return true;
	}

	@Override
	public void execute(RoomUser user) {
		String badge = getText();
		if(badge.isEmpty()) return;
		
		BadgeInventory inventory = user.getSession().getBadgeInventory();
		// The client refresh runs only when add reports true, so an add that is rejected sends
		// nothing to the user.
		if(inventory.add(badge)) {
			inventory.refresh();
		}
	}
}
