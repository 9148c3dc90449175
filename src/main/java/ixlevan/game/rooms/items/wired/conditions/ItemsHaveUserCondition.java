/*
 * Condition that counts how many selected items have a user standing on at least one of their
 * tiles. It passes when that count lies between the minimum and maximum parameters, with both ends
 * included.
 */
package ixlevan.game.rooms.items.wired.conditions;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.WiredCondition;

import java.util.List;

public class ItemsHaveUserCondition extends WiredCondition {
	private static final int PARAM_MIN = 0;  
	private static final int PARAM_MAX = 1;  
	
	@Override
	public int getInterface() {
		return 1;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 2;
	}
	
	@Override
	public boolean evaluate(RoomUser user) {
		List<RoomFloorItem> selected = getSelectedItems();
		int count = 0;
		
		//go through selected items
		for(RoomFloorItem item : selected) {
			//go through tiles on item
			for(RoomTile tile : item.getTiles()) {
				if(tile.hasAvatar) {
					RoomAvatar avatar = getRoom().getAvatarOnTile(tile);
					// Only RoomUser avatars count; any other kind of avatar on the tile is
					// ignored.
					if(avatar instanceof RoomUser) {
						++count;
						// Stop at the first occupied tile so that an item with several users on it
						// is still counted once.
						break;
					}
				}
			}
		}
		
		// Example: min 1 and max 2 with three occupied items gives a count of 3, so the condition
		// fails. An empty selection passes only when min is 0 or less.
		if(count >= getParam(PARAM_MIN)
				&& 	count <= getParam(PARAM_MAX))
			return true;
		return false;
	}
}
