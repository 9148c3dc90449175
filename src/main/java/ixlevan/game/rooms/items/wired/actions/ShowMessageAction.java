/*
 * Wired action that sends its text to the triggering user as a whisper notification. It skips
 * empty text, so no blank message goes out.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredAction;

public class ShowMessageAction extends WiredAction {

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
		if (!getText().isEmpty()) {
			user.getSession().sendWhisperNotif(getText());
		}
	}
}
