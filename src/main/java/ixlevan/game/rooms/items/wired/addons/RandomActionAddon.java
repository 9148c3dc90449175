/*
 * Wired item with no parameters and no edit dialog, so there is nothing for the user to configure.
 */
package ixlevan.game.rooms.items.wired.addons;

import ixlevan.game.rooms.items.wired.WiredItem;
import ixlevan.net.protocol.ServerMessage;

public class RandomActionAddon extends WiredItem {
	@Override
	public int getInterface() {
		return 0;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 0;
	}
	
	@Override
	protected ServerMessage getDialog() {
		//Nothing to edit? No dialog then
		return null;
	}
}
