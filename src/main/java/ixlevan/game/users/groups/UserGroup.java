/*
 * Plain data for a user's group: its id and badge.
 */
package ixlevan.game.users.groups;

public class UserGroup
{
	public int id;
	public String badge;
}
