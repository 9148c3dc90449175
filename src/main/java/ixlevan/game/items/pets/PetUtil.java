package ixlevan.game.items.pets;

public final class PetUtil
{
	public static boolean validatePetName(String name)
	{
		return false;
	}
}
