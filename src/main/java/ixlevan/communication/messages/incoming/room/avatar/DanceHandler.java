/*
 * Sets the dance of the sender's room avatar and broadcasts it to the room. A session without a
 * room avatar is ignored.
 */
package ixlevan.communication.messages.incoming.room.avatar;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.action.DanceMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class DanceHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        int danceId = request.readInt();
        // Only 0 to 4 pass through. Any other value, such as 7 or -1, becomes 0.
        if(danceId < 0 || danceId > 4) danceId = 0;
        final RoomUser user = session.getRoomUser();
        if(user != null)
        {
            user.unidle();
            user.stopCarryItem();
            user.danceId = danceId;
            session.getRoomInstance().broadcast(
                    DanceMessageComposer.compose(user)
            );
        }
    }
}
