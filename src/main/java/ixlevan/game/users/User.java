/*
 * Holds one user's account data in public mutable fields and writes chosen groups of them back to
 * the users table, with each save issuing one UPDATE keyed by id. reloadCurrencies reads the three
 * currencies back. updateLastOnline records presence. rebuildRights assembles the permission list
 * from the role and per-user extra rights.
 */
package ixlevan.game.users;

import ixlevan.System;
import ixlevan.game.access.UserRole;
import ixlevan.storage.DatabaseResult;
import ixlevan.storage.SQLHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class User {
	public int id;
	public String username;
	public String realName;
	public UserRole role;
	public long registeredTime;
	public boolean onlineNow;
	public long lastOnlineTime;
	public String figure;
	public char gender;
	public String motto;
	public int credits;
	public int pixels;
	public int pearls;
	public int homeRoomId;
	public int respect;
	public int respectPoints;
	public int petRespectPoints;
	
	/**
	 * Starts empty with zero capacity.
	 */
	public List<Integer> ratedRooms = new ArrayList<>(0);
	
	/**
	 * Stays null until rebuildRights runs.
	 */
	public List<String> rights;
	public byte specialRightsLevel;
	
	public Map<Integer,Integer> achievements;
	
	public List<String> tags;
	
	public void saveAppearance() {
		// Figure and motto are escaped; gender goes in as a single character.
		System.get().getDb().execute("UPDATE users SET figure='"+SQLHelper.escape(this.figure)+"'"
				+",gender='"+this.gender+"',motto='"+SQLHelper.escape(this.motto)+"' WHERE id="+this.id);
	}
	
	public void saveCurrencies() {
		System.get().getDb().execute("UPDATE users SET credits="+this.credits+",pixels="+this.pixels
				+",pearls="+this.pearls+" WHERE id="+this.id);
	}
	
	public void reloadCurrencies() {
		DatabaseResult result = System.get().getDb().query("SELECT credits,pixels,pearls FROM users WHERE id="+this.id);
		// With no matching row the fields keep their current values, and the result is released
		// either way.
		if (result.row()) {
			this.credits = result.getInt("credits");
			this.pixels = result.getInt("pixels");
			this.pearls = result.getInt("pearls");
		}
		result.release();
	}
	
	public void saveMisc() {
		System.get().getDb().execute("UPDATE users SET homeroom_id="+this.homeRoomId+",respect="+this.respect
				+",respect_points="+this.respectPoints+",petrespect_points="+this.petRespectPoints
				+" WHERE id="+this.id);
	}
	
	public void updateLastOnline(boolean onlineNow) {
		this.onlineNow = onlineNow;
		this.lastOnlineTime = System.get().getTime();
		
		// Also sets auth_ticket to NULL, so getUserByAuthTicket no longer finds this user by its
		// old ticket.
		System.get().getDb().execute(
				"UPDATE users SET online="+(onlineNow?'1':'0')
				+",lastonline='"+SQLHelper.formatDate(this.lastOnlineTime)+"'"
				+",auth_ticket=NULL WHERE id="+this.id
		);
	}
	
	/**
	 * Rebuilds from scratch: "default", then the role's rights, then the extra rights from
	 * user_rights. Duplicates are kept, and specialRightsLevel is always set to 2.
	 */
	public void rebuildRights() {
		this.rights = new ArrayList<>();
		this.rights.add("default");
		this.specialRightsLevel = 2;
		
		if (this.role != null) {
			this.rights.addAll(this.role.rights);
		}
		
		this.rights.addAll(System.get().getGameMgr().getUserMgr().getExtraRightsForUser(this.id));
	}
}
