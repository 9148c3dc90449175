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
	private volatile boolean dbUpdateRequired;
	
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
		ixlevan.System.get().getDb().execute("DELETE FROM items WHERE id=?", this.id);
	}
	
	/**
	 * Flags the item for the next save of its room
	 */
	public void requiresDbUpdate()
	{
		this.dbUpdateRequired = true;
	}
	
	/**
	 * @return Whether the item was flagged by requiresDbUpdate(); the flag is cleared
	 */
	public boolean takeDbUpdate()
	{
		boolean required = this.dbUpdateRequired;
		this.dbUpdateRequired = false;
		return required;
	}
}
