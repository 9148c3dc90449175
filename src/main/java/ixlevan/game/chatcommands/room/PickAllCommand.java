/*
 * When the caller's room user has the hasRoomOwner flag set, moves every item in the current room
 * except post-it items into the caller's item inventory. Otherwise it does nothing. Each item is
 * picked up from the room instance by id and added to the inventory, and the inventory is
 * refreshed once, after the loop.
 */
package ixlevan.game.chatcommands.room;

import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.items.ItemInventory;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.wall.PostItItem;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class PickAllCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {

        if (!session.getRoomUser().hasRoomOwner) {
            return;
        }

        RoomInstance instance = session.getRoomInstance();
        ItemInventory inventory = session.getItemInventory();

        for (RoomItem item : instance.getItems()) {

            if (item instanceof PostItItem) {
                continue;
            }

            inventory.addItem(instance.pickupItem(item.id), true);
        }

        inventory.refresh();
    }
}
