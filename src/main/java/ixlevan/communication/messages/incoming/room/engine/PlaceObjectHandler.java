/*
 * Places an item from the sender's inventory into the current room. The request is one
 * space-separated string: the item id, then x, y and rotation for floor items, or three position
 * parts for wall items. The item leaves the inventory only when the room accepts the placement.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.core.Locale;
import ixlevan.game.items.EItemFlags;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class PlaceObjectHandler implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        if(!session.inRoom() || !session.getRoomUser().hasRoomRights) return;
        // For a floor item, "12 3 4 2" means item 12 at tile 3,4 with rotation 2. Missing or
        // non-numeric parts throw while parsing.
        final String[] data = request.readStr().split(" ");
        final int itemId = Integer.parseInt(data[0]);
        final InventoryItem item = session.getItemInventory().getItem(itemId);
        if(item == null) return; // if not our item
        // Items flagged ROOM_SINGLETON allow one per room. Any placed item with the same room class
        // blocks this one.
        if(item.is(EItemFlags.ROOM_SINGLETON)) { // check if such an item has already been placed
            for(final RoomItem other : session.getRoomInstance().getItems()) {
                // Any placed item with the same room class counts, so for a singleton even a
                // different item of that class blocks placement.
                if(other.definition.getRoomClass() == item.definition.getRoomClass()) {
                    session.sendNotif(Locale._I("You can only place one item of this type in a room!"));
                    return;
                }
            }
        }
        boolean placementOK = false;
        if(item.is(EItemFlags.FLOORITEM)) {
            final int tileX = Integer.parseInt(data[1]), tileY = Integer.parseInt(data[2]);
            final byte rotation = Byte.parseByte(data[3]);
            placementOK = session.getRoomInstance().placeItem(item, tileX, tileY, rotation);
        }
        else if(item.is(EItemFlags.WALLITEM)) {
            // The three parts are joined again with spaces, so the room receives the wall position
            // as one string.
            final String position = data[1] + " " + data[2] + " " + data[3];
            placementOK = session.getRoomInstance().placeItem(item, position);
        }
        if(placementOK) session.getItemInventory().removeItem(item.id);
    }
}
