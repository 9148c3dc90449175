/*
 * Holds four counters of a user's moderation record, including cautions and bans.
 */
package ixlevan.game.moderation;

public class UserModerationHistory
{
	public int cfhs;
	public int abusiveCfhs;
	public int cautions;
	public int bans;
}
