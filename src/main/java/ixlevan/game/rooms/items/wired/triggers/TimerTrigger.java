package ixlevan.game.rooms.items.wired.triggers;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.items.wired.WiredTrigger;

/**
 * Fires once, without a user, when its time (in room pulses) has passed since the room loaded
 * or its settings were saved.
 */
public class TimerTrigger extends WiredTrigger {
	public static final int PARAM_TIME = 0;
	
	private int elapsed;
	
	@Override
	public int getInterface() {
		return 3;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 1;
	}
	
	/**
	 * @return The room pulses since the timer started
	 */
	public int getElapsedTime() {
		return this.elapsed;
	}
	
	@Override
	protected void onRoomAdd(RoomInstance room) {
		super.onRoomAdd(room);
		this.elapsed = 0;
	}
	
	@Override
	public boolean requiresPulse() {
		return true;
	}
	
	@Override
	protected void onPulse() {
		super.onPulse();
		if (++this.elapsed == getParam(PARAM_TIME)) {
			execute(null);
		}
	}
	
	@Override
	public void saveSettings() {
		super.saveSettings();
		this.elapsed = 0;
	}
}
