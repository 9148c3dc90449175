package ixlevan.game.rooms.instances;

/**
 * An avatar that sleeps, dances, carries items and wears effects.
 */
public abstract class RoomHuman extends RoomAvatar
{
	public boolean isAsleep;
	public int danceId;
	public int carryItemId;
	public int carryItemTimer;
	
	public void setAsleep(boolean asleep)
	{
	}
	
	public void unidle()
	{
	}
	
	public void carryItem(int itemId)
	{
	}
	
	public void stopCarryItem()
	{
	}
	
	public boolean isCarryingItem()
	{
		return this.carryItemId > 0;
	}
	
	public void setEffect(int effectId, boolean fromInventory)
	{
	}
	
	public int getCurrentEffect()
	{
		return 0;
	}
}
