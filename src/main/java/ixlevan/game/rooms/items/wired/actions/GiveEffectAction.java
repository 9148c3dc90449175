/*
 * Wired action that gives the triggering user the effect whose id is in its text, for a fixed
 * duration, and enables that effect straight away.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredAction;
import ixlevan.game.users.effects.EffectInventory;
import ixlevan.game.util.GameUtil;

public class GiveEffectAction extends WiredAction {
	
	/**
	 * Duration handed to addEffect for every effect this action grants.
	 */
	private static final int EFFECT_DURATION = 86400;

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
		int effectId = GameUtil.parseInt(getText());
		if (effectId <= 0) return;
		
		EffectInventory inventory = user.getSession().getEffectInventory();

		// Users who already hold the effect are skipped, so neither addEffect nor enableEffect
		// runs for them.
		if (inventory.hasEffect(effectId)) return;

		inventory.addEffect(effectId, EFFECT_DURATION);
		inventory.enableEffect(effectId);
	}
}
