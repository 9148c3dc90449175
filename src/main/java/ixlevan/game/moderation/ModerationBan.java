/*
 * Carries the stored message of one unexpired ban, filled by ModerationCenter.
 */
package ixlevan.game.moderation;

public class ModerationBan
{
	public String message;
}
