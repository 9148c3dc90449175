/*
 * Moves the sender's room avatar toward a requested tile. Users with teleport enabled are placed
 * there at once; others get the tile as their walk goal.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class MoveAvatarHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        if(session.inRoom())
        {
            final RoomUser user = session.getRoomUser();
            final RoomTile tile = session.getRoomInstance().getMap().getTile(request.readInt(), request.readInt());
            // The avatar must be able to move and the tile must be on the map; otherwise the
            // request is silently dropped.
            if(user.canMove() && tile != null)
            {
                if(user.teleportEnabled)
                    user.warp(tile);
                else
                    user.setGoal(tile);
            }
        }
    }
}
