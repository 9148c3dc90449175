/*
 * Removes a named user from the requester's ignore list, in the session and through the user
 * manager, then replies with result 3.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.IgnoreResultMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.game.users.UserManager;
import ixlevan.net.protocol.ClientMessage;

public class UnignoreUserHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      String username = request.readStr();
      UserManager userMgr = ixlevan.System.get().getGameMgr().getUserMgr();
      User user = userMgr.getUserByUsername(username);

      // Unknown names and users not currently ignored are both skipped silently, so repeating the
      // request sends nothing.
      if (user != null && session.hasIgnoredUser(user.id))
      {
         session.getIgnoredUsers().remove(user.id);
         userMgr.unignoreUser(session.getUser().id, user.id);
         session.send(IgnoreResultMessageComposer.compose(3));
      }
   }
}
