/*
 * Spends one of the sender's respect points to give one respect to a user in the same room, and
 * announces it to the whole room.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.RespectNotificationMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RespectUserHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      int receiverId = request.readInt();

      // Zero or fewer points left refuses the request; the receiver id has already been read.
      if (!session.inRoom() || session.getUser().respectPoints <= 0)
         return;

      RoomUser receiver = session.getRoomInstance().getUserByUserId(receiverId);

      if (receiver != null) {
         receiver.getInfo().respect++;
         session.getUser().respectPoints--;
         session.getRoomInstance().broadcast(RespectNotificationMessageComposer.compose(receiver));
      }
   }
}
