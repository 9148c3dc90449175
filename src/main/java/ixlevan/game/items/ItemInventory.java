/*
 * Keeps one session's inventory in memory, keyed by item id in load order, and passes changes on
 * to the client and the database. reload rebuilds it from the item rows owned by the session's
 * user with room_id 0, addItem can write ownership back, and removeItem notifies the client. The
 * session must have a user whenever reload or a saving add runs.
 */
package ixlevan.game.items;

import ixlevan.communication.messages.outgoing.inventory.furni.FurniListRemoveMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.furni.FurniListUpdateMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.storage.DatabaseResult;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItemInventory
{

    private Session session;
    private Map<Integer, InventoryItem> items;

    public ItemInventory(Session session)
    {
        this.session = session;
        // A LinkedHashMap keeps insertion order, so getItems lists items in the order they were
        // loaded or added.
        this.items = new LinkedHashMap<Integer, InventoryItem>();
    }

    public void clear()
    {
        this.items.clear();
    }

    public void reload()
    {
        // Clearing first means items no longer in the owner's inventory rows do not linger in
        // memory.
        this.clear();

        ItemManager itemMgr = ixlevan.System.get().getGameMgr().getItemMgr();

        DatabaseResult result = ixlevan.System.get().getDb().query("SELECT * FROM items WHERE owner_id=" + this.session.getUser().id + " AND room_id=0");
        while (result.row())
        {
            InventoryItem item = new InventoryItem();

            item.id = result.getInt("id");
            item.definition = itemMgr.getDefinition(result.getInt("definition_id"));
            item.state = result.getString("state");
            item.data = result.getString("data");
            
            // Rows whose definition is unknown to the item manager are skipped rather than kept
            // with a null definition.
            if (item.definition != null)
            {
                this.items.put(item.id, item);
            }
        }
        result.release();
    }

    public boolean containsItem(int itemId)
    {
        return this.items.containsKey(itemId);
    }

    public InventoryItem getItem(int itemId)
    {
        return this.items.get(itemId);
    }

    public void addItem(InventoryItem item, boolean save)
    {
        // With save set, the item's row is moved into this owner's inventory before it is cached;
        // without it only memory changes.
        if (save)
            item.update(this.session.getUser().id);
        
        // An item with an id already present replaces the cached one.
        this.items.put(item.id, item);
    }

    public InventoryItem removeItem(int itemId)
    {
        // Only an item actually removed triggers a client message; an unknown id returns null with
        // no message, and the database row is not touched.
        InventoryItem item = this.items.remove(itemId);
        
        if (item != null) {
            this.session.send(FurniListRemoveMessageComposer.compose(item));
        }

        return item;
    }

    public void refresh()
    {
        this.session.send(FurniListUpdateMessageComposer.compose());
    }

    public Collection<InventoryItem> getItems()
    {
        // A live view of the map, so it reflects later adds and removes.
        return this.items.values();
    }
}
