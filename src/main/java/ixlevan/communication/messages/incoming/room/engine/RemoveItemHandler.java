/*
 * Lets the room owner remove a PostItItem. The item is looked up by id and taken out of the room,
 * and the returned inventory item is deleted instead of being given back.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.wall.PostItItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

// For sticky notes
public class RemoveItemHandler  implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        if(!session.getRoomUser().hasRoomOwner) return;
        final int itemId = request.readInt();
        final PostItItem item = (PostItItem) session.getRoomInstance().getItem(itemId);
        if(item != null) session.getRoomInstance().pickupItem(item.id).delete();
    }
}
