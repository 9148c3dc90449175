/*
 * Toggles a dice in the sender's current room with the value -1, but only when the sender is in a
 * room and the id read from the request belongs to a dice item; anything else is dropped without a
 * reply.
 */
package ixlevan.communication.messages.incoming.room.furniture;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.floor.DiceItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class DiceOffHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom())
            return;

        RoomItem item = session.getRoomInstance().getItem(request.readInt());
        if (item == null || !(item instanceof DiceItem))
            return;

        item.toggle(session.getRoomUser(), -1);
    }

}
