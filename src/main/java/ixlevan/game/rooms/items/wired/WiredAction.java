package ixlevan.game.rooms.items.wired;

import ixlevan.communication.messages.outgoing.userdefinedroomevents.WiredFurniActionMessageComposer;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Does its work for a user when its trigger fires, after its delay in room pulses.
 */
public abstract class WiredAction extends WiredItem {
	private final List<Pending> pending = new ArrayList<>();
	
	private static class Pending {
		RoomUser user;
		int pulses;
	}
	
	public abstract void execute(RoomUser user);
	
	public abstract boolean requiresUser();
	
	public void setDelay(int pulses) {
		load();
		this.delay = Math.max(0, pulses);
	}
	
	public int getDelay() {
		load();
		return this.delay;
	}
	
	/**
	 * Executes now, or after the delay on the room pulse
	 */
	void schedule(RoomUser user) {
		if (getDelay() == 0) {
			execute(user);
			return;
		}
		Pending entry = new Pending();
		entry.user = user;
		entry.pulses = getDelay();
		synchronized (this.pending) {
			this.pending.add(entry);
		}
	}
	
	@Override
	public boolean requiresPulse() {
		synchronized (this.pending) {
			return !this.pending.isEmpty() || super.requiresPulse();
		}
	}
	
	@Override
	protected void onPulse() {
		List<RoomUser> due = new ArrayList<>();
		synchronized (this.pending) {
			for (Pending entry : this.pending) {
				if (--entry.pulses <= 0) due.add(entry.user);
			}
			this.pending.removeIf(entry -> entry.pulses <= 0);
		}
		for (RoomUser user : due) {
			// a user who left the room meanwhile is not acted on
			if (user == null || !user.invalidated()) execute(user);
		}
	}
	
	@Override
	protected void onRoomRemove(RoomInstance room) {
		synchronized (this.pending) {
			this.pending.clear();
		}
	}
	
	@Override
	protected ServerMessage getDialog() {
		return WiredFurniActionMessageComposer.compose(this);
	}
}
