/*
 * Takes an item out of the room and into the sender's item inventory, then refreshes the inventory
 * view. This happens only when the sender owns the room.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class PickupObjectHandler implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        if(!session.getRoomUser().hasRoomOwner) return;
        final boolean isFloorItem = request.readInt() == 2;
        // The id is the second int, so the first one must be read before it.
        final int itemId = request.readInt();
        final InventoryItem item = session.getRoomInstance().pickupItem(itemId);
        // A null result from pickupItem leaves the inventory unchanged.
        if(item != null) {
            session.getItemInventory().addItem(item, true);
            session.getItemInventory().refresh();
        }
    }
}
