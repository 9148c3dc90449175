/*
 * Restores floor items from a saved text. updateSnapshots records each selected item's id,
 * position, rotation and state, then saves the settings. execute reads those records back and
 * moves or re-states each item that no longer matches.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.wired.WiredAction;
import ixlevan.game.util.GameUtil;

/**
 * Puts its selected items back to the position and state they had at the last snapshot.
 * The snapshots are kept in the data as "id,x,y,rotation,state" separated by tabs.
 */
public class RestoreItemsToSnapshotsAction extends WiredAction {
	private String snapshots = "";
	
	@Override
	public int getInterface() {
		return 3;
	}
	
	@Override
	protected int getAmountOfParams() {
		return 0;
	}
	
	@Override
	public boolean requiresUser() {
		return false;
	}
	
	@Override
	public void execute(RoomUser user) {
		for (String snapshot : getExtraData().split("\t")) {
			// The limit of 5 keeps any commas of the state in the last field: "7,3,4,2,a,b" gives
			// state "a,b".
			String[] values = snapshot.split(",", 5);
			// An empty text or a short record has fewer than 5 fields and is skipped.
			if (values.length < 5) continue;
			
			int id = GameUtil.parseInt(values[0]);
			int x = GameUtil.parseInt(values[1]);
			int y = GameUtil.parseInt(values[2]);
			byte rotation = (byte) GameUtil.parseInt(values[3]);
			RoomItem item = getRoom().getItem(id);
			// Ids with no item in the room, or with a non-floor item, are skipped.
			if (!(item instanceof RoomFloorItem)) continue;
			
			RoomFloorItem floorItem = (RoomFloorItem) item;
			if (floorItem.x != x || floorItem.y != y || floorItem.rotation != rotation) {
				getRoom().moveItem(id, x, y, rotation, true);
			}
			if (!values[4].equals(floorItem.state)) {
				floorItem.setState(values[4]);
			}
		}
	}
	
	/**
	 * Records the selected items' position and state
	 */
	public void updateSnapshots() {
		StringBuilder snapshots = new StringBuilder();
		for (RoomFloorItem item : getSelectedItems()) {
			// Tabs and line breaks are stripped from the state because they would split the
			// records; commas can stay, since execute reads the state as the rest of the record.
			snapshots.append(snapshots.length() > 0 ? "\t" : "").append(item.id).append(',').append(item.x).append(',')
					.append(item.y).append(',').append(item.rotation).append(',').append(item.state.replaceAll("[\t\n]", ""));
		}
		this.snapshots = snapshots.toString();
		saveSettings();
	}
	
	@Override
	protected String getExtraData() {
		load();
		return this.snapshots;
	}
	
	@Override
	protected void setExtraData(String extra) {
		this.snapshots = extra;
	}
}
