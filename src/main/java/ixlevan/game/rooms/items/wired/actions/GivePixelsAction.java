/*
 * Wired action that adds the signed integer in its text to the triggering user's pixels, never
 * leaving them below zero, then saves the currencies and sends the pixel balance.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredAction;
import ixlevan.game.util.GameUtil;

public class GivePixelsAction extends WiredAction {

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
		int amount = GameUtil.parseInt(getText());
		if (amount == 0) return;
		
		// For example, 100 pixels with text -40 leaves 60, while text -140 would give -40 and be
		// clamped to 0.
		user.getInfo().pixels += amount;
		
		//prevent below zero
		if(user.getInfo().pixels < 0) user.getInfo().pixels = 0;

		user.getInfo().saveCurrencies();
		user.getSession().sendPixelBalance();
	}
}
