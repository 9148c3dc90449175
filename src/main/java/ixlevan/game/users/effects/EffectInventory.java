/*
 * Holds a session user's avatar effects and records which one is shown. reload rebuilds the list
 * from user_effects and deletes rows that have already expired. addEffect inserts a new disabled
 * effect, enableEffect starts its clock, and selectEffect accepts only enabled, unexpired effects.
 * checkAndStopExpiredEffects deletes expired effects, tells the client and resets the shown effect
 * if it was one of them; changes to the shown effect reach the room only while the session is in
 * one.
 */
package ixlevan.game.users.effects;

import ixlevan.System;
import ixlevan.communication.messages.outgoing.inventory.avatareffect.AvatarEffectActivatedMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.avatareffect.AvatarEffectAddedMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.avatareffect.AvatarEffectExpiredMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.storage.DatabaseResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EffectInventory {

	private Session session;
	
	/**
	 * A value of 0 means nothing is selected; checkAndStopExpiredEffects sets it to -1 when the
	 * shown effect expires.
	 */
	private int currentEffect;
	private List<AvatarEffect> effects;
	
	public EffectInventory(Session session)
	{
		this.session = session;
		this.effects = new ArrayList<AvatarEffect>();
	}
	
	public void clear()
	{
		effects.clear();
	}
	
	public void reload()
	{
		clear();
		DatabaseResult result = System.get().getDb().query("SELECT * FROM user_effects WHERE user_id=" + session.getUser().id);
		
		while (result.row())
		{
			AvatarEffect effect = new AvatarEffect();
			effect.userId = result.getInt("user_id");
			effect.effectId = result.getInt("effect_id");
			effect.totalDuration = result.getInt("total_duration");
			effect.enabled = result.getBoolean("enabled");
			
			// enabled_at is read only for enabled rows; disabled rows keep 0, and getTimeLeft
			// returns -1 for them.
			if (effect.enabled)
				effect.enabledAt = result.getTime("enabled_at");
			
			// Expired rows are removed from the database as they are loaded.
			if (effect.hasExpired())
				effect.delete();
			else
				effects.add(effect);
		}
		
		result.release();
	}
	
	public void addEffect(int effectId,int totalDuration)
	{
		AvatarEffect effect = new AvatarEffect();
		effect.userId = session.getUser().id;
		effect.effectId = effectId;
		effect.totalDuration = totalDuration;
		effect.insert();
		// The new effect starts disabled with no activation time, so it cannot expire until it is
		// enabled.
		effects.add(effect);
		session.send(AvatarEffectAddedMessageComposer.compose(effect));
	}
	
	public void enableEffect(int effectId)
	{
		AvatarEffect effect = getEffect(effectId);
		
		// Enabling an already enabled effect is ignored, so its activation time is not reset.
		if (effect == null || effect.enabled)
			return;
		
		effect.enable();
		session.send(AvatarEffectActivatedMessageComposer.compose(effect));
	}
	
	public void selectEffect(int effectId)
	{
		// Zero or negative ids clear the selection to 0.
		if (effectId > 0)
		{
			AvatarEffect effect = getEffect(effectId);
			
			// Unknown, expired or not-yet-enabled effects are ignored, and the current selection
			// stays.
			if (effect == null || !effect.enabled)
				return;
			
			setCurrentEffect(effectId);
		}
		else
			setCurrentEffect(0);
	}
	
	public int getCurrentEffect() {
		return currentEffect;
	}
	
	public void setCurrentEffect(int effectId)
	{
		this.currentEffect = effectId;
		
		if (session.inRoom())
			session.getRoomUser().setEffect(effectId,true);
	}
	
	public void checkAndStopExpiredEffects()
	{
		if (effects.isEmpty())
			return;
		
		// Removing through the iterator lets entries be dropped during the loop without a
		// ConcurrentModificationException.
		Iterator<AvatarEffect> it = this.effects.iterator();
		
		while (it.hasNext())
		{
			AvatarEffect effect = it.next();
			
			if (effect.hasExpired())
			{
				effect.delete();
				it.remove();
				session.send(AvatarEffectExpiredMessageComposer.compose(effect));
				
				if (effect.effectId == this.currentEffect)
					setCurrentEffect(-1);
			}
		}
	}
	
	public boolean hasEffect(int effectId)
	{
		if (getEffect(effectId) != null)
			return true;
		
		return false;
	}
	
	public AvatarEffect getEffect(int effectId)
	{
		for (AvatarEffect effect : effects)
		{
			// Expired entries still in the list are treated as absent.
			if (effect.effectId == effectId && !effect.hasExpired())
				return effect;
		}
		
		return null;
	}
	
	public List<AvatarEffect> getEffects() {
		return effects;
	}
}
