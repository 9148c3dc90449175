/*
 * Lets a user with room rights move a wall item by id to a new position. The position string is
 * handed unparsed to the room's string-based moveItem overload.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class MoveWallItemHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        final RoomUser user = session.getRoomUser();
        if(user != null && user.hasRoomRights)
        {
            final int itemId = request.readInt();
            final String position = request.readStr();
            session.getRoomInstance().moveItem(itemId, position);
        }
    }
}
