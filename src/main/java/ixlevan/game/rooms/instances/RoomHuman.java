package ixlevan.game.rooms.instances;

import ixlevan.communication.messages.outgoing.room.action.AvatarEffectMessageComposer;
import ixlevan.communication.messages.outgoing.room.action.CarryObjectMessageComposer;
import ixlevan.communication.messages.outgoing.room.action.SleepMessageComposer;
import ixlevan.game.util.GameUtil;

/**
 * An avatar that sleeps, dances, carries items and wears effects.
 */
public abstract class RoomHuman extends RoomAvatar
{
	private static final int CARRY_PULSES = GameUtil.secondsToRoomPulses(120);
	
	public boolean isAsleep;
	public int danceId;
	public int carryItemId;
	public int carryItemTimer;
	private int inventoryEffect;
	private int tileEffect;
	
	public void setAsleep(boolean asleep)
	{
		if (this.isAsleep == asleep)
			return;
		
		this.isAsleep = asleep;
		if (getRoom() != null)
			getRoom().broadcast(SleepMessageComposer.compose(this));
	}
	
	/**
	 * Resets the idle time and wakes the avatar up
	 */
	@Override
	public void unidle()
	{
		super.unidle();
		this.setAsleep(false);
	}
	
	/**
	 * Puts the item in the avatar's hand for a while
	 */
	public void carryItem(int itemId)
	{
		if (itemId <= 0)
		{
			this.stopCarryItem();
			return;
		}
		
		this.carryItemId = itemId;
		this.carryItemTimer = CARRY_PULSES;
		if (getRoom() != null)
			getRoom().broadcast(CarryObjectMessageComposer.compose(this));
	}
	
	public void stopCarryItem()
	{
		if (!this.isCarryingItem())
			return;
		
		this.carryItemId = 0;
		this.carryItemTimer = 0;
		if (getRoom() != null)
			getRoom().broadcast(CarryObjectMessageComposer.compose(this));
	}
	
	public boolean isCarryingItem()
	{
		return this.carryItemId > 0;
	}
	
	@Override
	public void pulse()
	{
		super.pulse();
		
		if (this.isCarryingItem() && --this.carryItemTimer <= 0)
			this.stopCarryItem();
	}
	
	/**
	 * Sets the effect from the inventory or from a tile; a tile effect shows over the inventory
	 * effect, and without one the inventory effect shows
	 */
	public void setEffect(int effectId, boolean fromInventory)
	{
		int shown = this.getCurrentEffect();
		if (fromInventory)
			this.inventoryEffect = effectId;
		else
			this.tileEffect = effectId;
		
		if (this.getCurrentEffect() != shown && getRoom() != null)
			getRoom().broadcast(AvatarEffectMessageComposer.compose(this));
	}
	
	public int getCurrentEffect()
	{
		return this.tileEffect > 0 ? this.tileEffect : this.inventoryEffect;
	}
}
