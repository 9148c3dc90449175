/*
 * Fires every user-enters-room trigger in the session's room whose text is empty or equals the
 * user's name ignoring case, passing that user's room user.
 */
package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.WiredTrigger;
import ixlevan.game.sessions.Session;

/**
 * Fires when a user enters the room: anyone, or the user its text names.
 */
public class UserEntersRoomTrigger extends WiredTrigger {
	@Override
	public int getInterface() {
		return 7;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 0;
	}
	
	public static void executeTriggers(Session session) {
		for (RoomFloorItem item : session.getRoomInstance().getFloorItems()) {
			if (item instanceof UserEntersRoomTrigger) {
				UserEntersRoomTrigger trigger = (UserEntersRoomTrigger) item;
				String name = trigger.getText();
				// An empty text matches anyone; a text "Bob" also fires for "bob".
				if (name.isEmpty() || name.equalsIgnoreCase(session.getUser().username)) {
					trigger.execute(session.getRoomUser());
				}
			}
		}
	}
}
