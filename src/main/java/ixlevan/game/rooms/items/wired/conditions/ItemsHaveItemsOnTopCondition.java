package ixlevan.game.rooms.items.wired.conditions;

import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.WiredCondition;

import java.util.List;

public class ItemsHaveItemsOnTopCondition extends WiredCondition {
	private static final int PARAM_REQUIREALL = 0;  
	
	@Override
	public int getInterface() {
		return 7;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 1;
	}
	
	@Override
	public boolean evaluate(RoomUser user) {
		List<RoomFloorItem> selected = getSelectedItems();
		
		int count = 0;
		
		//find items with other items on them
		found: for(RoomFloorItem item : selected) {
			for(RoomTile tile : item.getTiles()) {
				if(tile.topItem.z > item.z) {
					//item with items on top
					++count;
					
					//go to next selected item
					continue found;
				}
			}
		}
		
		if(getParam(PARAM_REQUIREALL) == 0) {
			//pass if any selected item has items on top
			if(count > 0) return true;
		} else {
			//pass if all selected items have items on top
			if(count == selected.size()) return true;
		}
		return false;
	}
}
