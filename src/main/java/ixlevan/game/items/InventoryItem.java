/*
 * An item held in a user's inventory, which can be saved back as unplaced and converted into a
 * wall or floor room item for placement.
 */
package ixlevan.game.items;

import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.RoomWallItem;

public class InventoryItem extends ItemBase
{

    public InventoryItem()
    {

    }
    
    public void update(int ownerId)
    {
        // Clears the room, position and wall columns, so the row marks the item as back in the
        // given owner's inventory.
        ixlevan.System.get().getDb().execute("UPDATE items SET owner_id=" + ownerId + ",room_id=0,x=NULL,y=NULL,z=NULL,rotation=NULL,wallposition=NULL WHERE id=" + this.id);
    }
    
    public RoomItem toRoomItem()
    {
        // Wall is checked before floor, so a definition carrying both flags becomes a wall item,
        // and one with neither yields null.
        if (this.is(EItemFlags.WALLITEM))
        {
            return this.toWallItem();
        }
        else if (this.is(EItemFlags.FLOORITEM))
        {
            return this.toFloorItem();
        }
        else
        {
            return null;
        }
    }
    
    public RoomWallItem toWallItem()
    {
        // The concrete class comes from the definition's room class; only id, definition, state
        // and data are copied, so the caller must set any placement fields.
        RoomWallItem item = (RoomWallItem)this.definition.createRoomItem();
        
        item.id = this.id;
        item.definition = this.definition;
        item.state = this.state;
        item.data = this.data;
        
        return item;
    }
    
    public RoomFloorItem toFloorItem()
    {
        RoomFloorItem item = (RoomFloorItem)this.definition.createRoomItem();
        
        item.id = this.id;
        item.definition = this.definition;
        item.state = this.state;
        item.data = this.data;
        
        return item;
    }
}
