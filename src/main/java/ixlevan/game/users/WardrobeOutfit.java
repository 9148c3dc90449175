/*
 * Holds one saved outfit: its slot, figure string and gender letter.
 */
package ixlevan.game.users;

public class WardrobeOutfit {
	public int slot;
	public String figure;
	public char gender;
}
