/*
 * Places a post-it from the sender's inventory onto the current room at a client-given position,
 * for users who hold room rights.
 */
package ixlevan.communication.messages.incoming.room.furniture;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.rooms.items.wall.PostItItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class PlacePostItHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom() || !session.getRoomUser().hasRoomRights)
            return;

        int itemId = request.readInt();
        String position = request.readStr();

        // The inventory copy is removed only when the item exists, is a post-it and the room
        // accepted the position string, so a failed placement leaves the item in the inventory.
        InventoryItem item = session.getItemInventory().getItem(itemId);
        if (item != null && item.is(PostItItem.class)
                && session.getRoomInstance().placeItem(item, position))
            session.getItemInventory().removeItem(itemId);
    }

}
