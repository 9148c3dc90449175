/*
 * Keeps a session user's badges in memory, mirroring the user_badges table. reload replaces the
 * list from the database, and add inserts a new unequipped badge straight away. equip changes
 * slots only in memory, so a caller must mark the inventory with requireSave and later call save
 * to write the slots back. refresh sends the whole inventory to the client.
 */
package ixlevan.game.users.badges;

import ixlevan.System;
import ixlevan.communication.messages.outgoing.inventory.badges.BadgesMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.storage.Database;
import ixlevan.storage.DatabaseResult;
import ixlevan.storage.SQLHelper;

import java.util.ArrayList;
import java.util.List;

public class BadgeInventory {

	private Session session;
	private List<Badge> badges;
	/**
	 * Only requireSave sets this flag, and save clears it.
	 */
	private boolean requiresSave;
	
	public BadgeInventory(Session session)
	{
		this.session = session;
		this.badges = new ArrayList<Badge>(3);
		this.requiresSave = false;
	}
	
	public void clear()
	{
		this.badges.clear();
	}
	
	public void reload()
	{
		clear();
		// Uses the session's current user id, so the session must already have a user.
		DatabaseResult result = System.get().getDb().query("SELECT badge,slot FROM user_badges WHERE user_id=" + session.getUser().id);
		
		while (result.row())
		{
			Badge badge = new Badge();
			badge.code = result.getString("badge");
			badge.slot = result.getByte("slot");
			badges.add(badge);
		}
		
		result.release();
	}
	
	public boolean add(String badge)
	{
		// A code that is already owned is rejected whether or not it is equipped, so add never
		// creates a duplicate.
		if (hasBadge(badge,false))
			return false;
		
		Badge b = new Badge();
		b.code = badge;
		b.slot = 0;
		
		badges.add(b);
		
		System.get().getDb().execute("INSERT INTO user_badges(user_id,badge,slot) VALUES (" + session.getUser().id + ",'" +
		                             SQLHelper.escape(badge) + "'," + b.slot + ")");
		
		return true;
	}
	
	/**
	 * Changes only the first badge with that code and touches neither the database nor
	 * requiresSave; a slot of 0 or below unequips the badge.
	 */
	public boolean equip(byte slot,String badge)
	{
		for (Badge b : badges)
		{
			if (b.code.equals(badge)) {
				b.slot = slot;
				return true;
			}
		}
		
		return false;
	}
	
	public void requireSave()
	{
		requiresSave = true;
	}
	
	public boolean requiresSave()
	{
		return requiresSave;
	}
	
	public void save()
	{
		Database db = System.get().getDb();

		// Issues one UPDATE per owned badge, unequipped ones included.
		for (Badge badge : badges)
			db.execute("UPDATE user_badges SET slot=" + badge.slot + " WHERE user_id=" + session.getUser().id + " AND badge='" + SQLHelper.escape(badge.code) + "'");
		
		requiresSave = false;
	}
	
	public List<Badge> getBadges() {
		return badges;
	}
	
	public List<Badge> getEquippedBadges()
	{
		List<Badge> equipped = new ArrayList<Badge>(6);
		
		for (Badge badge : badges)
		{
			if (badge.slot > 0)
				equipped.add(badge);
		}
		
		return equipped;
	}
	
	public boolean hasBadge(String badge,boolean isEquipped)
	{
		for (Badge b : badges)
		{
			// When isEquipped is false, any badge with the code matches; when it is true, the
			// badge must also have a positive slot.
			if (b.code.equals(badge) && (!isEquipped || isEquipped && b.isEquipped()))
				return true;
		}
		
		return false;
	}
	
	public void refresh()
	{
		session.send(BadgesMessageComposer.compose(this));
	}
}
