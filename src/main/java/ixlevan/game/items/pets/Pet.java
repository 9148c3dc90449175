package ixlevan.game.items.pets;

import ixlevan.storage.DatabaseResult;

/**
 * A pet (a row of pets).
 */
public class Pet
{
	public static final int MAX_LEVEL = 20;
	
	public int id;
	public int ownerId;
	public String ownerName;
	public String name;
	public int type;
	public int race;
	public String color;
	public int level;
	public int experience;
	public int energy;
	public int nutrition;
	public int respect;
	public long created;
	
	/**
	 * Reads a row of pets; the owner's name comes from the column username
	 */
	public static Pet parse(DatabaseResult row)
	{
		Pet pet = new Pet();
		pet.id = row.getInt("id");
		pet.ownerId = row.getInt("owner_id");
		pet.ownerName = row.getString("username");
		pet.name = row.getString("name");
		pet.type = row.getInt("type");
		pet.race = row.getInt("race");
		pet.color = row.getString("color");
		pet.level = row.getInt("level");
		pet.experience = row.getInt("experience");
		pet.energy = row.getInt("energy");
		pet.nutrition = row.getInt("nutrition");
		pet.respect = row.getInt("respect");
		pet.created = row.getTime("created");
		return pet;
	}
	
	/**
	 * @return The look as the client reads it: type, race and colour
	 */
	public String getFigure()
	{
		return this.type + " " + this.race + " " + this.color.toLowerCase();
	}
	
	/**
	 * @return The experience that reaches the next level
	 */
	public int getExperienceGoal()
	{
		return 50 * this.level * (this.level + 1);
	}
	
	public int getAgeInDays()
	{
		return (int) ((ixlevan.System.currentTimeMillis() - this.created) / 86400000L);
	}
	
	/**
	 * Adds experience, levels up while the goal is reached (up to MAX_LEVEL) and saves the stats
	 */
	public void addExperience(int amount)
	{
		this.experience += amount;
		while (this.level < MAX_LEVEL && this.experience >= this.getExperienceGoal())
		{
			this.level++;
		}
		ixlevan.System.get().getDb().execute("UPDATE pets SET level=?,experience=?,respect=? WHERE id=?",
				this.level, this.experience, this.respect, this.id);
	}
}
