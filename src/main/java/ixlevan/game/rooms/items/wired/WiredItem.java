package ixlevan.game.rooms.items.wired;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.util.GameUtil;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A wired floor item with its settings: int params, a text, selected items and a selection type.
 * The settings are kept in the item's data, one field a line, the text last.
 */
public abstract class WiredItem extends RoomFloorItem {
	private int[] params;
	private String text = "";
	private List<Integer> selectedIds = new ArrayList<>();
	private int selectionType;
	protected int delay;
	private boolean loaded;
	
	public abstract int getInterface();
	
	protected abstract int getAmountOfParams();
	
	/**
	 * The edit dialog sent to an owner who uses the item, or null for none
	 */
	protected abstract ServerMessage getDialog();
	
	/**
	 * Settings of a subclass kept in the data besides the common ones (one line)
	 */
	protected String getExtraData() {
		return "";
	}
	
	protected void setExtraData(String extra) {
	}
	
	/**
	 * Reads the settings from the item's data once it is there
	 */
	protected final void load() {
		if (this.loaded || this.data == null) return;
		this.loaded = true;
		this.params = new int[getAmountOfParams()];
		
		String[] fields = this.data.split("\n", 6);
		if (fields.length < 6) return;
		
		String[] values = fields[0].split(",");
		for (int i = 0; i < values.length && i < this.params.length; i++) {
			this.params[i] = GameUtil.parseInt(values[i]);
		}
		for (String id : fields[1].split(",")) {
			if (!id.isEmpty()) this.selectedIds.add(GameUtil.parseInt(id));
		}
		this.selectionType = GameUtil.parseInt(fields[2]);
		this.delay = GameUtil.parseInt(fields[3]);
		setExtraData(fields[4]);
		this.text = fields[5];
	}
	
	@Override
	protected void onRoomAdd(RoomInstance room) {
		load();
	}
	
	@Override
	protected boolean onToggle(RoomUser user, int instruction) {
		ServerMessage dialog = (user != null && user.hasRoomOwner) ? getDialog() : null;
		if (dialog != null) {
			user.getSession().send(dialog);
		}
		return false;
	}
	
	public void setParam(int index, int value) {
		load();
		if (index >= 0 && index < this.params.length) {
			this.params[index] = value;
		}
	}
	
	public int getParam(int index) {
		load();
		return (index >= 0 && index < this.params.length) ? this.params[index] : 0;
	}
	
	public int[] getParams() {
		load();
		return this.params;
	}
	
	public void setText(String text) {
		load();
		this.text = text;
	}
	
	public String getText() {
		load();
		return this.text;
	}
	
	public void clearSelectedItems() {
		load();
		this.selectedIds.clear();
	}
	
	public void selectItem(int itemId) {
		load();
		if (!this.selectedIds.contains(itemId)) {
			this.selectedIds.add(itemId);
		}
	}
	
	public List<RoomFloorItem> getSelectedItems() {
		load();
		List<RoomFloorItem> items = new ArrayList<>();
		for (int id : this.selectedIds) {
			RoomItem item = getRoom().getItem(id);
			if (item instanceof RoomFloorItem) items.add((RoomFloorItem) item);
		}
		return items;
	}
	
	public void setSelectionType(int selectionType) {
		load();
		this.selectionType = selectionType;
	}
	
	public int getSelectionType() {
		load();
		return this.selectionType;
	}
	
	/**
	 * @return The floor items on this item's tile, this one included, lowest first
	 */
	public List<RoomFloorItem> getStackedItems() {
		List<RoomFloorItem> items = new ArrayList<>();
		for (RoomFloorItem item : getRoom().getFloorItems()) {
			if (item.x == this.x && item.y == this.y) items.add(item);
		}
		items.sort(Comparator.comparingDouble(item -> item.z));
		return items;
	}
	
	/**
	 * Keeps the settings in the item's data, to be saved with the room's items
	 */
	public void saveSettings() {
		load();
		StringBuilder params = new StringBuilder();
		for (int value : this.params) {
			params.append(params.length() > 0 ? "," : "").append(value);
		}
		StringBuilder ids = new StringBuilder();
		for (int id : this.selectedIds) {
			ids.append(ids.length() > 0 ? "," : "").append(id);
		}
		this.data = params + "\n" + ids + "\n" + this.selectionType + "\n" + this.delay + "\n" + getExtraData() + "\n" + this.text;
		requiresDbUpdate();
	}
}
