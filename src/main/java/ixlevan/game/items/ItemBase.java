package ixlevan.game.items;

import ixlevan.game.rooms.items.RoomItem;

/**
 * What inventory items and room items share: the item row's id, definition, state and data.
 */
public abstract class ItemBase
{
	public int id;
	public ItemDefinition definition;
	public String state;
	public String data;
	
	public boolean is(char flag)
	{
		return this.definition.is(flag);
	}
	
	public boolean is(Class<? extends RoomItem> roomClass)
	{
		return this.definition.is(roomClass);
	}
	
	/**
	 * Deletes the item row
	 */
	public void delete()
	{
	}
	
	/**
	 * Flags the item for the next save of its room
	 */
	public void requiresDbUpdate()
	{
	}
}
