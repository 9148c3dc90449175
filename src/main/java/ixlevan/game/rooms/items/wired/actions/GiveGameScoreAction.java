/*
 * Wired action that declares two parameters and needs a triggering user, but its execute step
 * changes no state.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredAction;

public class GiveGameScoreAction extends WiredAction {

	@Override
	public int getInterface() {
		return 6;
	}

	@Override
	protected int getAmountOfParams() {
		return 2;
	}

	@Override
	public boolean requiresUser() {
		return true;
	}

	@Override
	public void execute(RoomUser user) {
		// no effect
	}
}
