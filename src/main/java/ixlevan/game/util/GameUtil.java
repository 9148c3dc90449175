package ixlevan.game.util;

import java.util.Random;

public final class GameUtil
{
	/**
	 * Milliseconds between two room pulses.
	 */
	public static final int ROOM_PULSE_INTERVAL = 500;
	
	private static Random random = new Random();
	
	/**
	 * Parses a decimal number
	 * @return The number, or 0 when the text is not a number
	 */
	public static int parseInt(String str)
	{
		try
		{
			return Integer.parseInt(str.trim());
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
	
	/**
	 * Gets a random number between min and max, both inclusive
	 */
	public static int getRandomInt(int min, int max)
	{
		return min + random.nextInt(max - min + 1);
	}
	
	public static <T> T getRandomElement(T[] array)
	{
		return array[random.nextInt(array.length)];
	}
	
	public static void reseedRandom()
	{
		random = new Random();
	}
	
	/**
	 * Converts a number of seconds to the number of room pulses in that time
	 */
	public static int secondsToRoomPulses(int seconds)
	{
		return seconds * 1000 / ROOM_PULSE_INTERVAL;
	}
}
