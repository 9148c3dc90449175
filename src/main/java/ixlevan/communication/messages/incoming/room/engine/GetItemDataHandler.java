/*
 * Sends the requester the stored data of a PostItItem in the current room, looked up by id. Ids
 * that match nothing, or match another item type, get no reply.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.engine.ItemDataUpdateMessageComposer;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.wall.PostItItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetItemDataHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        final RoomItem item = session.getRoomInstance().getItem(request.readInt());
        if(item == null || !(item instanceof PostItItem)) return;
        session.send(ItemDataUpdateMessageComposer.compose((PostItItem) item));
    }
}
