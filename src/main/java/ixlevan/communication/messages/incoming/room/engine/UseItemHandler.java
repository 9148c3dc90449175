/*
 * Toggles a room item for the sender with an optional instruction int. Unknown ids and senders
 * outside a room are ignored.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class UseItemHandler implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        if(!session.inRoom()) return;
        final int itemId = request.readInt();
        // Furniture state
        final int instruction = (request.remaining() > 0) ? request.readInt() : 0;
        final RoomItem item = session.getRoomInstance().getItem(itemId);
        if(item != null) {
            item.toggle(session.getRoomUser(), instruction);
        }
    }
}
