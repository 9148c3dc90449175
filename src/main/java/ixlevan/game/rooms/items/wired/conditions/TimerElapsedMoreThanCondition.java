/*
 * Condition that passes when a TimerTrigger stacked with this item reports an elapsed time
 * strictly above the time parameter.
 */
package ixlevan.game.rooms.items.wired.conditions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.WiredCondition;
import ixlevan.game.rooms.items.wired.triggers.TimerTrigger;

public class TimerElapsedMoreThanCondition extends WiredCondition {
	public static final int PARAM_TIME = 0;
	
	@Override
	public int getInterface() {
		return 3;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 1;
	}
	
	@Override
	public boolean evaluate(RoomUser user) {
		// The first timer in the stack past the limit returns true. Stacks without any
		// TimerTrigger fall through to false.
		for(RoomFloorItem item : getStackedItems()) {
			if(item instanceof TimerTrigger) {
				TimerTrigger timer = (TimerTrigger) item;
				// For example, a parameter of 10 with an elapsed value of 10 fails, because the
				// comparison is strict.
				if(timer.getElapsedTime() > getParam(PARAM_TIME))
					return true;
			}
		}
		return false;
	}
}
