/*
 * Reads users and their per-user data (rights, ignores, tags, wardrobe) from the database and
 * writes ignores, wardrobe slots and credit transactions. Lookups by id or username check the live
 * sessions first, so an online user comes back as the same User object its session holds.
 * Otherwise parseUserFromRow builds a new User from the row. start sets online to 0 on every row.
 * Every query result is released once it has been read.
 */
package ixlevan.game.users;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.sessions.Session;
import ixlevan.storage.DatabaseResult;
import ixlevan.storage.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManager extends GameComponent {
	public UserManager(GameManager gameMgr) {
		super(gameMgr);
	}
	
	public void start() {
		resetDbUserOnlineStatus();
	}
	
	private void resetDbUserOnlineStatus() {
		getDb().execute("UPDATE users SET online=0");
	}
	
	public User getUserById(int userId) {
		return getUserById(userId, true);
	}
	
	/**
	 * With lookupSessions false, a new User is always built from the database, separate from any
	 * session's object, so changes to it do not reach the session.
	 */
	public User getUserById(int userId, boolean lookupSessions) {
		if (lookupSessions) {
			Session sess = getGameMgr().getSessionMgr().getSessionByUserId(userId);
			
			if (sess != null) {
				return sess.getUser();
			}
		}
		
		DatabaseResult result = getDb().query("SELECT * FROM users WHERE id="+userId);
		// Returns null when no row matches.
		User user = result.row() ? parseUserFromRow(result) : null;
		result.release();
		return user;
	}

	public User getUserByUsername(String username) {
		return getUserByUsername(username, true);
	}
	
	public User getUserByUsername(String username, boolean lookupSessions) {
		if (lookupSessions) {
			// The session lookup ignores case, while the SQL compares the username as given.
			Session sess = getGameMgr().getSessionMgr().getSessionByUsername(username);
			
			if (sess != null) {
				return sess.getUser();
			}
		}
		
		DatabaseResult result = getDb().query("SELECT * FROM users WHERE username='"+SQLHelper.escape(username)+"'");
		User user = result.row() ? parseUserFromRow(result) : null;
		result.release();
		return user;
	}
	
	public User getUserByAuthTicket(String ticket) {
		// the ticket identifies the user it was issued to
		if (ticket == null || ticket.isEmpty()) {
			return null;
		}
		
		// Only non-empty tickets reach this query.
		DatabaseResult result = getDb().query("SELECT * FROM users WHERE auth_ticket='"+SQLHelper.escape(ticket)+"'");
		User user = result.row() ? parseUserFromRow(result) : null;
		result.release();
		return user;
	}
	
	public int getUserId(String username) {
		Session sess = getGameMgr().getSessionMgr().getSessionByUsername(username);
		if (sess != null) {
			return sess.getUser().id;
		}
		
		DatabaseResult result = getDb().query("SELECT id FROM users WHERE username='"+SQLHelper.escape(username)+"'");
		// Returns 0 when no user matches, so callers must treat 0 as not found.
		int userId = (result.row() ? result.getInt("id") : 0);
		result.release();
		return userId;
	}
	
	public String getUsername(int userId) {
		Session sess = getGameMgr().getSessionMgr().getSessionByUserId(userId);
		if (sess != null) {
			return sess.getUser().username;
		}
		
		DatabaseResult result = getDb().query("SELECT username FROM users WHERE id="+userId);
		// Returns null when no row matches.
		String username = (result.row() ? result.getString("username") : null);
		result.release();
		return username;
	}
	
	public List<String> getExtraRightsForUser(int userId) {
		List<String> rights = new ArrayList<>();
		
		// right is back-quoted because RIGHT is a reserved word in MySQL.
		DatabaseResult result = getDb().query("SELECT `right` FROM user_rights WHERE user_id="+userId);
		while (result.row()) {
			rights.add(result.getString("right"));
		}
		result.release();
		
		return rights;
	}
	
	public void logCreditTransaction(int userId, int amount, String description) {
		// The timestamp comes from SQLHelper.getDateTime, and only the description is escaped.
		getDb().execute("INSERT INTO user_transactions(user_id,timestamp,description,amount) VALUES ("
				+userId+",'"+SQLHelper.getDateTime()+"','"+SQLHelper.escape(description)+"',"+amount+")");
	}
	
	public Map<Integer,String> getIgnoredUsersForUser(int userId) {
		Map<Integer,String> ignoredUsers = new HashMap<>();
		
		// The join leaves out ignore_id values that have no users row, and keying by id merges
		// duplicate rows.
		DatabaseResult result = getDb().query(
				"SELECT u.id,u.username FROM user_ignores i JOIN users u ON u.id = i.ignore_id WHERE i.user_id="+userId);
		while (result.row()) {
			ignoredUsers.put(result.getInt("id"), result.getString("username"));
		}
		result.release();
		
		return ignoredUsers;
	}

	public void ignoreUser(int userId, int ignoreId) {
		// Inserts without checking for an existing pair.
		getDb().execute("INSERT INTO user_ignores(user_id,ignore_id) VALUES ("+userId+","+ignoreId+")");
	}

	public void unignoreUser(int userId, int ignoreId) {
		getDb().execute("DELETE FROM user_ignores WHERE user_id="+userId+" AND ignore_id="+ignoreId);
	}
	
	public List<String> getTagsForUser(int userId) {
		List<String> tags = new ArrayList<>();
		
		DatabaseResult result = getDb().query("SELECT tag FROM user_tags WHERE user_id="+userId);
		while (result.row()) {
			tags.add(result.getString("tag"));
		}
		result.release();
		
		return tags;
	}
	
	public List<WardrobeOutfit> getWardrobeForUser(int userId) {
		List<WardrobeOutfit> entries = new ArrayList<>();
		
		DatabaseResult result = getDb().query("SELECT slot,figure,gender FROM user_wardrobe WHERE user_id="+userId);
		while (result.row()) {
			WardrobeOutfit entry = new WardrobeOutfit();
			entry.slot = result.getInt("slot");
			entry.figure = result.getString("figure");
			// Only the first character of the stored gender is kept.
			entry.gender = result.getString("gender").charAt(0);
			entries.add(entry);
		}
		result.release();
		
		return entries;
	}

	public void modifyWardrobeForUser(int userId, int slot, String figure, char gender) {
		// Deleting before inserting replaces any outfit already in that slot, so this path leaves
		// one row per user and slot.
		getDb().execute("DELETE FROM user_wardrobe WHERE user_id="+userId+" AND slot="+slot);
		getDb().execute("INSERT INTO user_wardrobe(user_id,slot,figure,gender)"
				+" VALUES ("+userId+","+slot+",'"+SQLHelper.escape(figure)+"','"+gender+"')");
	}
	
	/**
	 * Fills only columns of users; rights, tags and achievements stay unset, and ratedRooms keeps
	 * its empty default.
	 */
	private User parseUserFromRow(DatabaseResult row) {
		User user = new User();
		user.id = row.getInt("id");
		user.username = row.getString("username");
		user.realName = row.getString("realname");
		// The role is resolved from role_id through access control.
		user.role = ixlevan.System.get().getGameMgr().getAccessCtrl().getUserRole(row.getInt("role_id"));
		user.registeredTime = row.getTime("registered");
		user.lastOnlineTime = row.getTime("lastonline");
		user.onlineNow = row.getBoolean("online");
		user.figure = row.getString("figure");
		// Any value other than "F" becomes 'M'.
		user.gender = (row.getString("gender").equals("F") ? 'F' : 'M');
		user.motto = row.getString("motto");
		user.credits = row.getInt("credits");
		user.pixels = row.getInt("pixels");
		user.pearls = row.getInt("pearls");
		user.homeRoomId = row.getInt("homeroom_id");
		user.respect = row.getInt("respect");
		user.respectPoints = row.getInt("respect_points");
		user.petRespectPoints = row.getInt("petrespect_points");
		return user;
	}
}
