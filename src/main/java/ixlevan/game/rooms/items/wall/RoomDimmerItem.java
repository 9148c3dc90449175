package ixlevan.game.rooms.items.wall;

import ixlevan.game.rooms.items.RoomWallItem;

public class RoomDimmerItem extends RoomWallItem
{
	public boolean enabled;
	public int currentPreset;
	private Preset[] presets = new Preset[0];
	
	public Preset getPreset(int presetId)
	{
		return null;
	}
	
	public Preset[] getPresets()
	{
		return this.presets;
	}
	
	public void saveSettings()
	{
	}
	
	public static class Preset
	{
		public int id;
		public boolean backgroundOnly;
		public String color;
		public int intensity;
		
		public static boolean isValidColor(String color)
		{
			return false;
		}
		
		public static boolean isValidIntensity(int intensity)
		{
			return false;
		}
	}
}
