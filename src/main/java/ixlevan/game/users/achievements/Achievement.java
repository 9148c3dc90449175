/*
 * Holds one achievement's definition and derives, for each level, its badge code and pixel reward.
 */
package ixlevan.game.users.achievements;

public class Achievement {

	public static final int START_LEVEL = 1;
	public int id;
	public int maxLevel;
	public String badge;
	public boolean badgeDynamicLevel;
	public int pixelsBase;
	public float pixelsMultiplier;
	
	public String getBadge(int level)
	{
		if (badgeDynamicLevel)
			return badge + level;
		
		return badge;
	}
	
	public int getPixels(int level)
	{
		// The result is truncated toward zero: base 10, multiplier 2.5 and level 3 give (int)17.5
		// = 17.
		return (int)(pixelsBase + (level * pixelsMultiplier));
	}

}
