/*
 * Caches item definitions from the database and builds items from stored rows. reloadDefinitions
 * swaps in a new read-only map, and the other methods look definitions up in it, so it must run
 * before rooms or inventories load. storeItem inserts new items to obtain ids, getItemsForRoom
 * turns a room's rows into typed room items, and getItemRoomId reads one item's room.
 */
package ixlevan.game.items;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.RoomWallItem;
import ixlevan.storage.DatabaseResult;
import ixlevan.storage.SQLHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemManager extends GameComponent
{

    /**
     * Empty until reloadDefinitions runs, so lookups return null rather than failing.
     */
    private Map<Integer, ItemDefinition> definitions = Collections.emptyMap();

    public ItemManager(GameManager gameMgr)
    {
        super(gameMgr);
    }

    public void reloadDefinitions()
    {
        Map<Integer, ItemDefinition> tmpDefinitions = new HashMap<Integer, ItemDefinition>();

        DatabaseResult result = getDb().query("SELECT * FROM itemdefinitions");
        while (result.row())
        {
            ItemDefinition definition = ItemDefinition.parse(result);

            tmpDefinitions.put(definition.id, definition);
        }
        result.release();

        // The map is assigned only after the whole table is read; if two rows share an id, the
        // later one wins.
        this.definitions = Collections.unmodifiableMap(tmpDefinitions);
        getLogger().info(this, String.format("Reloaded %d item definitions.", definitions.size()));
    }

    public ItemDefinition getDefinition(int definitionId)
    {
        return this.definitions.get(definitionId);
    }
    
    /**
     * Matches by exact class identity across all definitions and returns a fresh list the caller
     * may change.
     */
    public List<ItemDefinition> getDefinitionsByRoomClass(Class<? extends RoomItem> cls)
    {
        List<ItemDefinition> definitions = new ArrayList<ItemDefinition>();
        
        for (ItemDefinition definition : this.definitions.values())
        {
            if (definition.getRoomClass() == cls) {
                definitions.add(definition);
            }
        }
        
        return definitions;
    }

    public Collection<ItemDefinition> getAllDefinitions()
    {
        return this.definitions.values();
    }
    
    public void storeItem(ItemBase item, int ownerId)
    {
        // Only items without an id are inserted and take the generated key as their id; items
        // already stored are left as they are, so repeated calls add no duplicate rows.
        if (item.id <= 0) {
            item.id = getDb().executeReturnKey("INSERT INTO items(definition_id,owner_id,state,data) VALUES (" + item.definition.id + "," + ownerId + ",'" + SQLHelper.escape(item.state) + "','" + SQLHelper.escape(item.data) + "')");
        }
    }
    
    public List<RoomItem> getItemsForRoom(int roomId)
    {
        List<RoomItem> items = new ArrayList<RoomItem>();
        
        DatabaseResult result = getDb().query("SELECT * FROM items WHERE room_id=" + roomId);
        while (result.row())
        {
            ItemDefinition definition = this.getDefinition(result.getInt("definition_id"));
            // Rows with an unknown definition, or whose room class cannot be instantiated, are
            // skipped.
            if (definition == null)
                continue;
            
            RoomItem item = definition.createRoomItem();
            if (item == null)
                continue;
            
            item.id = result.getInt("id");
            item.state = result.getString("state");
            item.data = result.getString("data");
            
            // Anything that is not a wall item is handled as a floor item and given grid
            // coordinates, height and rotation.
            if (item instanceof RoomWallItem) {   
                RoomWallItem wallItem = (RoomWallItem)item;
                
                wallItem.position = result.getString("wallposition");
            } else {
                RoomFloorItem floorItem = (RoomFloorItem)item;
                
                floorItem.x = result.getInt("x");
                floorItem.y = result.getInt("y");
                floorItem.z = result.getFloat("z");
                floorItem.rotation = result.getByte("rotation");
            }
            
            items.add(item);
        }
        result.release();
        
        return items;
    }
    
    public int getItemRoomId(int itemId)
    {
        // Returns what queryInt yields for the item's room_id, which is 0 for an item held in an
        // inventory.
        return getDb().queryInt("SELECT room_id FROM items WHERE id=" + itemId);
    }
}
