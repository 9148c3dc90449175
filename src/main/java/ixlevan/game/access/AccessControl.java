/*
 * Loads user roles from the roles table and their rights from role_rights into a map keyed by role
 * id, replacing the whole map on each reload. It also writes access_log rows: logUserLogin returns
 * the new row's id, which logUserLogout needs in order to stamp the logout time on that row.
 */
package ixlevan.game.access;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.storage.DatabaseResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the user roles with their rights and keeps the access log.
 */
public class AccessControl extends GameComponent
{
	private Map<Integer, UserRole> roles = new HashMap<>();
	
	public AccessControl(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void reload()
	{
		// The map is filled completely before the field is swapped, so getUserRole keeps using the
		// old roles until then.
		Map<Integer, UserRole> roles = new HashMap<>();
		
		DatabaseResult result = getDb().query("SELECT id,name,level FROM roles");
		while (result.row())
		{
			UserRole role = new UserRole();
			role.name = result.getString("name");
			role.level = result.getInt("level");
			roles.put(result.getInt("id"), role);
		}
		
		// The same result object runs the second query, and it is released once after both.
		result.query("SELECT role_id,`right` FROM role_rights");
		while (result.row())
		{
			UserRole role = roles.get(result.getInt("role_id"));
			// Rights whose role_id matches no loaded role are dropped.
			if (role != null)
				role.rights.add(result.getString("right"));
		}
		result.release();
		
		this.roles = roles;
		getLogger().info(this, String.format("Reloaded %d user roles.", roles.size()));
	}
	
	public UserRole getUserRole(int roleId)
	{
		return this.roles.get(roleId);
	}
	
	/**
	 * Writes a login to the access log
	 * @return The id of the access log entry
	 */
	public int logUserLogin(int userId, String ip)
	{
		return getDb().executeReturnKey("INSERT INTO access_log(user_id,ip,login) VALUES (?,?,NOW())", userId, ip);
	}
	
	public void logUserLogout(int accessLogId)
	{
		getDb().execute("UPDATE access_log SET logout=NOW() WHERE id=?", accessLogId);
	}
}
