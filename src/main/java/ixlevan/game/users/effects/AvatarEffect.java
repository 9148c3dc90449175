/*
 * Represents one avatar effect a user owns, persisted as a user_effects row with a duration and an
 * activation time. The time left counts from activation, with the clock difference divided by 1000
 * before it is compared with totalDuration.
 */
package ixlevan.game.users.effects;

import ixlevan.System;
import ixlevan.storage.SQLHelper;

public class AvatarEffect {

	public int userId;
	public int effectId;
	public int totalDuration;
	public boolean enabled;
	public long enabledAt;
	
	public int getTimeLeft()
	{
		if (!enabled)
			return -1;
		
		// For example, with enabledAt 90500 ago and a duration of 60, 90 units have elapsed, so
		// this returns 0.
		int timeSinceEnabling = (int)((System.get().getTime() - enabledAt) / 1000);
		
		if (timeSinceEnabling >= totalDuration)
			return 0;
		
		return totalDuration - timeSinceEnabling;
	}
	
	public boolean hasExpired()
	{
		if (getTimeLeft() == 0)
			return true;
		
		return false;
	}
	
	public void enable()
	{
		enabled = true;
		enabledAt = System.get().getTime();
		System.get().getDb().execute("UPDATE user_effects SET enabled=1,enabled_at='" + SQLHelper.formatDate(enabledAt) + "'" +
		                             " WHERE user_id=" + userId + " AND effect_id=" + effectId);
	}
	
	public void insert()
	{
		// Inserts the row without enabled or enabled_at; enable fills those in later.
		System.get().getDb().execute("INSERT INTO user_effects(user_id,effect_id,total_duration) VALUES (" + userId + "," + effectId + "," + totalDuration + ")");
	}
	
	public void delete()
	{
		System.get().getDb().execute("DELETE FROM user_effects WHERE user_id=" + userId + " AND effect_id=" + effectId);
	}
}
