/*
 * Fires the wired stack on its own tile and keeps itself registered on the items it selects.
 * execute reads the stack in height order and takes its flags from the addons. It stops at the
 * first condition that fails, narrows the action list for the random and unused addons, then
 * schedules each action. bindItems moves the registration whenever the selection changes; it runs
 * on room add, on each pulse and after the settings are saved, and onRoomRemove drops the
 * registration.
 */
package ixlevan.game.rooms.items.wired;

import ixlevan.communication.messages.outgoing.userdefinedroomevents.WiredFurniTriggerMessageComposer;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.addons.InvertTopConditionsAddon;
import ixlevan.game.rooms.items.wired.addons.RandomActionAddon;
import ixlevan.game.rooms.items.wired.addons.UnusedActionAddon;
import ixlevan.game.util.GameUtil;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the actions stacked with it when the conditions stacked with it pass. Registers itself on
 * its selected items, so they can fire it.
 */
public abstract class WiredTrigger extends WiredItem {
	private List<RoomFloorItem> boundItems = new ArrayList<>();
	private Set<Integer> usedActions = new HashSet<>();
	
	public synchronized void execute(RoomUser user) {
		List<RoomFloorItem> stack = getStackedItems();
		boolean invert = false, random = false, unused = false;
		for (RoomFloorItem item : stack) {
			invert |= item instanceof InvertTopConditionsAddon;
			random |= item instanceof RandomActionAddon;
			unused |= item instanceof UnusedActionAddon;
		}
		
		List<WiredAction> actions = new ArrayList<>();
		for (RoomFloorItem item : stack) {
			// With the invert addon a passing condition stops the run; any one stopping condition
			// cancels every action.
			if (item instanceof WiredCondition && ((WiredCondition) item).evaluate(user) == invert) return;
			if (item instanceof WiredAction) actions.add((WiredAction) item);
		}
		
		if (unused && !actions.isEmpty()) {
			List<WiredAction> fresh = new ArrayList<>(actions);
			// Example with the unused addon alone and actions A, B: the first run picks A, the
			// second B. The third finds none fresh, clears the record and picks A again.
			fresh.removeIf(action -> this.usedActions.contains(action.id));
			if (fresh.isEmpty()) {
				this.usedActions.clear();
			} else {
				actions = fresh;
			}
		}
		if ((random || unused) && !actions.isEmpty()) {
			// Without random, the first remaining action in stack order is taken.
			WiredAction chosen = actions.get(random ? GameUtil.getRandomInt(0, actions.size() - 1) : 0);
			this.usedActions.add(chosen.id);
			actions = List.of(chosen);
		}
		
		for (WiredAction action : actions) {
			// With no user, only actions that need no user are scheduled.
			if (user != null || !action.requiresUser()) action.schedule(user);
		}
	}
	
	/**
	 * Moves the registration to the items now selected
	 */
	protected void bindItems() {
		List<RoomFloorItem> items = getRoom() != null ? getSelectedItems() : new ArrayList<>();
		// List equality compares elements in order, so an unchanged selection is not registered
		// again.
		if (items.equals(this.boundItems)) return;
		
		for (RoomFloorItem item : this.boundItems) item.removeTrigger(this);
		for (RoomFloorItem item : items) item.addTrigger(this);
		this.boundItems = items;
	}
	
	@Override
	protected void onRoomAdd(RoomInstance room) {
		super.onRoomAdd(room);
		bindItems();
	}
	
	@Override
	protected void onRoomRemove(RoomInstance room) {
		for (RoomFloorItem item : this.boundItems) item.removeTrigger(this);
		this.boundItems = new ArrayList<>();
	}
	
	/**
	 * Selected items loaded after this one, or placed again, are bound on the next pulse
	 */
	@Override
	public boolean requiresPulse() {
		// Keeps the item pulsing while anything is selected or bound, so bindItems picks up
		// selected items that appear later.
		return !getSelectedItems().isEmpty() || !this.boundItems.isEmpty();
	}
	
	@Override
	protected void onPulse() {
		bindItems();
	}
	
	@Override
	public void saveSettings() {
		super.saveSettings();
		bindItems();
	}
	
	@Override
	protected ServerMessage getDialog() {
		return WiredFurniTriggerMessageComposer.compose(this);
	}
}
