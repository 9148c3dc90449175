/*
 * Condition that reads its text as a day-month-year hour:minute timestamp and passes only while
 * the current time is still strictly before that moment.
 */
package ixlevan.game.rooms.items.wired.conditions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredCondition;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PreTimestampCondition extends WiredCondition {
	private static final DateFormat format =
			new SimpleDateFormat("dd-MM-yyyy HH:mm");
	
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
		long time;

		try {
			String timestamp = getText();
			// The text is read in the JVM's default time zone, as SimpleDateFormat does by
			// default.
			time = format.parse(timestamp).getTime();
		} catch (ParseException e) {
			// Text that cannot be parsed makes the condition fail instead of throwing.
			return false;
		}
		
		long timeNow = System.currentTimeMillis();
		// Once the clock reaches the parsed minute, the condition fails from then on.
		if(timeNow < time)  return true;
		return false;
	}
}
