/*
 * Loads achievement definitions from the achievements table into an in-memory map and records
 * per-user unlocks in user_achievements. The map starts empty, so reload must run before lookups
 * find anything. Unlocking clamps the level, replaces the user's row and adds that level's pixel
 * reward to the user's stored currencies. When the user has a live session, it also updates the
 * session user's achievement map and notifies the client.
 */
package ixlevan.game.users.achievements;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.storage.DatabaseResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AchievementManager extends GameComponent {

	/**
	 * Replaced whole by reload rather than edited in place, and unmodifiable, so callers of
	 * getAllAchievements cannot change it.
	 */
	private Map<Integer,Achievement> achievements;
	
	public AchievementManager(GameManager gameMgr)
	{
		super(gameMgr);
		// Until reload runs, getAchievement returns null, so unlocks do nothing.
		achievements = Collections.emptyMap();
	}
	
	public void reload()
	{
		Map<Integer,Achievement> tmpAchievements = new HashMap<Integer,Achievement>();
		DatabaseResult result = getDb().query("SELECT * FROM achievements");
		
		while (result.row())
		{
			Achievement ach = new Achievement();
			ach.id = result.getInt("id");
			ach.maxLevel = result.getInt("max_level");
			ach.badge = result.getString("badge");
			ach.badgeDynamicLevel = result.getBoolean("badge_dynamiclevel");
			ach.pixelsBase = result.getInt("pixels_base");
			ach.pixelsMultiplier = result.getFloat("pixels_multiplier");
			// If two rows share an id, the last row read wins.
			tmpAchievements.put(ach.id, ach);
		}
		
		result.release();
		achievements = Collections.unmodifiableMap(tmpAchievements);
		getLogger().info(this,String.format("Reloaded %d achievements.",achievements.size()));
	}
	
	public Achievement getAchievement(int achievementId) {
		return achievements.get(achievementId);
	}
	
	public Collection<Achievement> getAllAchievements() {
		return achievements.values();
	}
	
	/**
	 * Queries the database on each call and maps achievement id to stored level; a user with no
	 * rows gets an empty map.
	 */
	public Map<Integer,Integer> getAchievementsForUser(int userId)
	{
		Map<Integer,Integer> achs = new HashMap<Integer,Integer>();
		DatabaseResult result = getDb().query("SELECT achievement_id,level FROM user_achievements WHERE user_id=" + userId);
		
		while (result.row())
			achs.put(result.getInt("achievement_id"), result.getInt("level"));
		
		result.release();
		
		return achs;
	}
	
	public void unlockAchievementForUser(int userId,int achievementId)
	{
		unlockAchievementForUser(userId,achievementId,Achievement.START_LEVEL);
	}
	
	public void unlockAchievementForUser(int userId,int achievementId,int level)
	{
		User user = getGameMgr().getUserMgr().getUserById(userId);
		Achievement ach = getAchievement(achievementId);
		
		// For an unknown user or achievement, nothing is written or credited.
		if (user == null || ach == null)
			return;
		
		// Only the upper bound is clamped: with maxLevel 3 and level 5, level 3 is stored and
		// getPixels(3) is paid.
		if (level > ach.maxLevel)
			level = ach.maxLevel;
		
		int pixels = ach.getPixels(level);
		// Deleting first keeps one row per user and achievement, and re-unlocking overwrites the
		// level and pays the reward again.
		getDb().execute("DELETE FROM user_achievements WHERE user_id=" + userId + " AND achievement_id=" + achievementId);
		getDb().execute("INSERT INTO user_achievements(user_id,achievement_id,level) VALUES (" + userId + "," + achievementId + "," + level + ")");
		user.pixels += pixels;
		user.saveCurrencies();

		Session session = getGameMgr().getSessionMgr().getSessionByUserId(userId);
		
		if (session != null)
		{
			// Mirrors the stored level in the online session's user so it matches the database
			// without a reload.
			session.getUser().achievements.put(achievementId,level);
			session.sendPixelsAddedNotif(pixels);
		}
	}
}
