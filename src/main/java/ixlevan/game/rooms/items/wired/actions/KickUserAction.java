/*
 * Wired action that removes the triggering user from the room with a message naming the room and
 * quoting the action's text.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.core.Locale;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredAction;

public class KickUserAction extends WiredAction {
	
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
		// Users whose rights lack wired_kickable are never kicked, and for them the action does
		// nothing.
		if(user.getInfo().rights.contains("wired_kickable")) {
			String message = Locale._I("Auto-kicked from %s: %s", user.getRoom().getInfo().name, getText());
			user.getSession().kickFromRoom(message);
		}
	}
}
