/*
 * Turns the sender's room avatar to face a tile whose coordinates come from the request. Outside a
 * room, nothing happens.
 */
package ixlevan.communication.messages.incoming.room.avatar;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class LookToHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        if(session.inRoom())
        {
            // Java evaluates arguments left to right, so the first int read becomes the first
            // getTile argument. A null tile drops the request.
            final RoomTile tile = session.getRoomInstance().getMap().getTile(request.readInt(), request.readInt());
            if(tile != null)
            {
                session.getRoomUser().lookTo(tile, false);
            }
        }
    }
}
