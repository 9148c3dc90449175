/*
 * Holds the room dimmer's settings in memory as three presets plus an on flag and the current
 * preset number, loads them from the item's data when the item enters a room, and writes them back
 * with saveSettings. After either step the state string is rebuilt from the current preset. For
 * example, data "1,2;0,#000000,255;1,#FF0000,200;0,#000000,255" gives the state
 * "2,2,2,#FF0000,200".
 */
package ixlevan.game.rooms.items.wall;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.items.RoomWallItem;

/**
 * The room dimmer. Its data keeps the settings: "enabled,currentPreset" and then, for every
 * preset, ";backgroundOnly,color,intensity". Its state is what the room shows:
 * "on (2) or off (1),preset,background only (2) or not (1),color,intensity".
 */
public class RoomDimmerItem extends RoomWallItem
{
	public boolean enabled;
	public int currentPreset;
	/**
	 * Stays empty until onRoomAdd runs, so getPreset returns null before that.
	 */
	private Preset[] presets = new Preset[0];
	
	@Override
	protected void onRoomAdd(RoomInstance room)
	{
		this.presets = new Preset[3];
		for (int i = 0; i < this.presets.length; i++)
		{
			this.presets[i] = new Preset(i + 1);
		}
		this.enabled = false;
		this.currentPreset = 1;
		
		// Data that does not split into exactly four parts is ignored, and the defaults set above
		// are kept.
		String[] parts = (this.data != null) ? this.data.split(";") : new String[0];
		try
		{
			if (parts.length == this.presets.length + 1)
			{
				String[] main = parts[0].split(",");
				this.enabled = main[0].equals("1");
				// An unknown preset number such as 5 falls back to preset 1.
				this.currentPreset = (this.getPreset(Integer.parseInt(main[1])) != null) ? Integer.parseInt(main[1]) : 1;
				for (int i = 0; i < this.presets.length; i++)
				{
					String[] fields = parts[i + 1].split(",");
					// A preset with a bad colour or intensity keeps its defaults while the other
					// presets still load; a parse failure stops the loop and leaves the later
					// presets at their defaults.
					if (Preset.isValidColor(fields[1]) && Preset.isValidIntensity(Integer.parseInt(fields[2])))
					{
						this.presets[i].backgroundOnly = fields[0].equals("1");
						this.presets[i].color = fields[1];
						this.presets[i].intensity = Integer.parseInt(fields[2]);
					}
				}
			}
		}
		catch (RuntimeException ex)
		{
			ixlevan.System.get().getLogger().warning("RoomDimmerItem", String.format("Dimmer #%d has invalid settings \"%s\", defaults used.", this.id, this.data));
		}
		// Runs even after a parse failure, so the state always matches the settings now in memory.
		this.state = this.getStateString();
	}
	
	public Preset getPreset(int presetId)
	{
		for (Preset preset : this.presets)
		{
			if (preset.id == presetId)
			{
				return preset;
			}
		}
		
		return null;
	}
	
	public Preset[] getPresets()
	{
		return this.presets;
	}
	
	/**
	 * Keeps the settings in the item's data and shows the new state to the room
	 */
	public void saveSettings()
	{
		StringBuilder settings = new StringBuilder();
		// Written as 1 or 0 to match the "1" check when the data is read back.
		settings.append(this.enabled ? 1 : 0).append(',').append(this.currentPreset);
		for (Preset preset : this.presets)
		{
			settings.append(';').append(preset.backgroundOnly ? 1 : 0).append(',').append(preset.color).append(',').append(preset.intensity);
		}
		this.data = settings.toString();
		
		this.setState(this.getStateString());
	}
	
	private String getStateString()
	{
		Preset preset = this.getPreset(this.currentPreset);
		
		// Requires currentPreset to name one of the presets; the state marks on and
		// background-only with 2 and 1, where the data uses 1 and 0.
		return (this.enabled ? 2 : 1) + "," + preset.id + "," + (preset.backgroundOnly ? 2 : 1) + "," + preset.color + "," + preset.intensity;
	}
	
	public static class Preset
	{
		public int id;
		public boolean backgroundOnly;
		public String color = "#000000";
		public int intensity = 255;
		
		private Preset(int id)
		{
			this.id = id;
		}
		
		/**
		 * @return Whether the color is '#' and six hex digits
		 */
		public static boolean isValidColor(String color)
		{
			return color != null && color.matches("#[0-9A-Fa-f]{6}");
		}
		
		public static boolean isValidIntensity(int intensity)
		{
			return intensity >= 0 && intensity <= 255;
		}
	}
}
