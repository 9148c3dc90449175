package ixlevan.game.rooms.instances;

/**
 * Moves what stands on the rollers of a room every interval.
 */
public class RollerEngine
{
	public void setIntervalTime(int intervalMillis)
	{
	}
}
