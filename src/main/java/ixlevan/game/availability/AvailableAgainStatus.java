package ixlevan.game.availability;

/**
 * The time at which a closed hotel opens again.
 */
public class AvailableAgainStatus
{
	public int hour;
	public int minute;
}
