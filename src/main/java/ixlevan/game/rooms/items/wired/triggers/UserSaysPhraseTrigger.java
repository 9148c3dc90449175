package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.WiredTrigger;
import ixlevan.game.sessions.Session;

import java.util.Locale;

/**
 * Fires when a user says a message holding its text.
 */
public class UserSaysPhraseTrigger extends WiredTrigger {
	@Override
	public int getInterface() {
		return 0;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 0;
	}
	
	/**
	 * @return Whether a trigger's text matched; the message is then not shown
	 */
	public static boolean matchAndExecutesTrigger(Session session, String message) {
		boolean matched = false;
		String said = message.toLowerCase(Locale.ROOT);
		for (RoomFloorItem item : session.getRoomInstance().getFloorItems()) {
			if (item instanceof UserSaysPhraseTrigger) {
				UserSaysPhraseTrigger trigger = (UserSaysPhraseTrigger) item;
				String phrase = trigger.getText().toLowerCase(Locale.ROOT);
				if (!phrase.isEmpty() && said.contains(phrase)) {
					matched = true;
					trigger.execute(session.getRoomUser());
				}
			}
		}
		return matched;
	}
}
