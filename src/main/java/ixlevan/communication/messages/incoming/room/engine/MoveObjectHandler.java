/*
 * Lets a user with room rights move an item by id to new coordinates and a new rotation. The
 * request is passed straight to the room.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class MoveObjectHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        final RoomUser user = session.getRoomUser();
        if(user != null && user.hasRoomRights)
        {
            final int itemId = request.readInt();
            final int newX = request.readInt();
            final int newY = request.readInt();
            // The rotation arrives as an int and is narrowed to a byte, so 258 becomes 2.
            final byte newRotation = (byte)request.readInt();
            session.getRoomInstance().moveItem(itemId, newX, newY, newRotation, true);
        }
    }
}
