package ixlevan.game.items.pets;

/**
 * A pet (a row of pets).
 */
public class Pet
{
	public int id;
	public int ownerId;
	public String ownerName;
	public String name;
	public String color;
	public int level;
	public int experience;
	public int energy;
	public int nutrition;
	public int respect;
	
	public String getFigure()
	{
		return null;
	}
	
	public int getExperienceGoal()
	{
		return 0;
	}
	
	public int getAgeInDays()
	{
		return 0;
	}
	
	public void addExperience(int amount)
	{
	}
}
