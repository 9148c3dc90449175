/*
 * Adds a user, looked up by name, to the requester's ignore list in both the session and the user
 * manager, then confirms with result 1.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.IgnoreResultMessageComposer;
import ixlevan.core.Locale;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.game.users.UserManager;
import ixlevan.net.protocol.ClientMessage;

public class IgnoreUserHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      String username = request.readStr();
      UserManager userMgr = ixlevan.System.get().getGameMgr().getUserMgr();
      User user = userMgr.getUserByUsername(username);
      if (user == null)
         return;

      // Equal levels are allowed: a level 3 user may ignore another level 3 user, but not a level
      // 4 user.
      if (user.role.level > session.getUser().role.level)
      {
         session.sendNotif(Locale._I("You cannot ignore users with a higher level."));
         return;
      }

      // Ignoring someone already on the list does nothing and sends no result.
      if (!session.hasIgnoredUser(user.id))
      {
         session.getIgnoredUsers().put(user.id, user.username);
         userMgr.ignoreUser(session.getUser().id, user.id);
         session.send(IgnoreResultMessageComposer.compose(1));
      }
   }
}
