package ixlevan.game.rooms.items.wired;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A wired floor item with its settings: int params, a text, selected items and a selection type.
 */
public abstract class WiredItem extends RoomFloorItem
{
	public abstract int getInterface();
	
	protected abstract int getAmountOfParams();
	
	/**
	 * The edit dialog sent to an owner who uses the item, or null for none
	 */
	protected abstract ServerMessage getDialog();
	
	public void setParam(int index, int value)
	{
	}
	
	public int getParam(int index)
	{
		return 0;
	}
	
	public void setText(String text)
	{
	}
	
	public String getText()
	{
		return "";
	}
	
	public void clearSelectedItems()
	{
	}
	
	public void selectItem(int itemId)
	{
	}
	
	public List<RoomFloorItem> getSelectedItems()
	{
		return new ArrayList<RoomFloorItem>();
	}
	
	public void setSelectionType(int selectionType)
	{
	}
	
	public List<RoomFloorItem> getStackedItems()
	{
		return new ArrayList<RoomFloorItem>();
	}
	
	public void saveSettings()
	{
	}
}
