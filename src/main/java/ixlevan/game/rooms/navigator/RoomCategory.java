/*
 * A room category, open to users whose role level is at least minRoleLevel.
 */
package ixlevan.game.rooms.navigator;

import ixlevan.game.users.User;

public class RoomCategory
{
	public int id;
	public String name;
	public int minRoleLevel;
	
	public boolean isAccessibleTo(User user)
	{
		return user.role.level >= this.minRoleLevel;
	}
}
