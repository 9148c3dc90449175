/*
 * One owned badge; a positive slot means it is equipped.
 */
package ixlevan.game.users.badges;

public class Badge {

	public byte slot;
	public String code;
	
	public boolean isEquipped()
	{
		if (slot > 0)
			return true;
		
		return false;
	}

}
