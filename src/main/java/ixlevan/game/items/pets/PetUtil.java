package ixlevan.game.items.pets;

public final class PetUtil
{
	/**
	 * @return Whether the name is 1 to 15 letters or digits
	 */
	public static boolean validatePetName(String name)
	{
		if (name == null || name.isEmpty() || name.length() > 15)
			return false;
		
		for (int i = 0; i < name.length(); i++)
		{
			if (!Character.isLetterOrDigit(name.charAt(i)))
				return false;
		}
		return true;
	}
}
