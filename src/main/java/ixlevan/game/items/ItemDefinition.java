/*
 * Describes one kind of item as read from a definitions row and decides which room item class its
 * instances use. parse fills the fields, appends the trade flag and resolves the room class: a
 * generic wall or floor class by flag, replaced by a named class when one loads. newItem and
 * createRoomItem then build inventory and room instances bound to this definition.
 */
package ixlevan.game.items;

import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.floor.GenericFloorItem;
import ixlevan.game.rooms.items.wall.GenericWallItem;
import ixlevan.storage.DatabaseResult;

public class ItemDefinition
{

    public int id;
    public String sprite;
    public int displayId;
    public int inventoryType;
    public String color;
    public byte length;
    public byte width;
    public float height;

    /**
     * Flag characters from the row, uppercased and always ending with ALLOW_TRADE.
     */
    private char[] flags;
    
    private Class<? extends RoomItem> roomClass;
    
    public String data;

    public String name;
    public String description;
    
    /**
     * Lowercases the first flag, so flags 'SC' give 's'; an empty flags column leaves only 'T',
     * giving 't'.
     */
    public char getType()
    {
        return Character.toLowerCase(this.flags[0]);
    }

    /**
     * Linear scan with an exact char match; since flags are stored uppercase, a lowercase letter
     * argument never matches.
     */
    public boolean is(char flag)
    {
        for (int i = 0; i < this.flags.length; i++)
        {
            if (this.flags[i] == flag)
            {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Compares class identity, so a subclass of the given class does not count.
     */
    public boolean is(Class<? extends RoomItem> roomClass)
    {
        if (this.roomClass == roomClass) {
            return true;
        } else {
            return false;
        }
    }

    public static ItemDefinition parse(DatabaseResult result)
    {
        ItemDefinition def = new ItemDefinition();

        def.id = result.getInt("id");
        def.sprite = result.getString("sprite");
        def.displayId = result.getInt("sprite_id");
        def.inventoryType = result.getInt("inventorytype");
        def.color = result.getString("color");
        def.length = result.getByte("length");
        def.width = result.getByte("width");
        def.height = result.getFloat("height");
        // every definition is made tradeable
        def.flags = (result.getString("flags") + EItemFlags.ALLOW_TRADE).toUpperCase().toCharArray();
        def.name = result.getString("name");
        def.description = result.getString("description");
        def.data = result.getString("data");
        
        // This must run after flags is set, because loadRoomClass reads the flags to choose a
        // default.
        def.loadRoomClass(result.getString("class"));
        
        return def;
    }
    
    private void loadRoomClass(String name)
    {
        // A definition with neither the wall nor the floor flag keeps a null room class unless a
        // named class loads.
        if (this.is(EItemFlags.WALLITEM)) {
            this.roomClass = GenericWallItem.class;
        } else if (this.is(EItemFlags.FLOORITEM)) {
            this.roomClass = GenericFloorItem.class;
        }
        
        if ((name == null) || name.isEmpty()) {
            return;
        }
        
        // Names resolve relative to the rooms.items package, so 'floor.GenericFloorItem' loads the
        // generic floor class.
        String className = String.format("ixlevan.game.rooms.items.%s", name);

        try {
            this.roomClass = (Class<? extends RoomItem>)Class.forName(className);
        } catch (Exception ex) {
            // On failure the flag-based default chosen above is kept.
            ixlevan.System.get().getLogger().warning("ItemDefinition",
                String.format("Definition #%d ('%s') refers to missing roomclass '%s', class ignored.", this.id, this.sprite, name));
        }
    }

    /**
     * Returns an unsaved item with only its definition set; ItemManager.storeItem later gives it
     * an id.
     */
    public InventoryItem newItem()
    {
        InventoryItem item = new InventoryItem();
        item.definition = this;
        
        return item;
    }
    
    /**
     * Instantiates the room class through its no-argument constructor; any failure, including a
     * null room class, returns null instead of throwing.
     */
    public RoomItem createRoomItem()
    {
        try
        {
            RoomItem item = this.roomClass.newInstance();
            item.definition = this;

            return item;
        }
        catch (Exception ex)
        {
            return null;
        }
    }
    
    public Class<? extends RoomItem> getRoomClass()
    {
        return this.roomClass;
    }
}
