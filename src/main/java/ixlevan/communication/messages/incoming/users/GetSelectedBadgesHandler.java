/*
 * Sends the selected badges of another user who is in the same room as the requester.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.UserBadgesMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetSelectedBadgesHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      if (!session.inRoom())
         return;
      int userId = request.readInt();
      // Only users present in this room instance are found; anyone else yields null and no reply.
      RoomUser user = session.getRoomInstance().getUserByUserId(userId);

      if (user != null)
         session.send(UserBadgesMessageComposer.compose(user));
   }
}
