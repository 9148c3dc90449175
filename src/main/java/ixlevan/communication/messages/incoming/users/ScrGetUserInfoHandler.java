/*
 * Answers a subscription info request with the lowercased subscription id it was given.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.ScrSendUserInfoMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.subscriptions.UserSubscription;
import ixlevan.net.protocol.ClientMessage;

public class ScrGetUserInfoHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      String subId = request.readStr().toLowerCase();
      // sub is never assigned, so the first branch always runs; for example, an id of "VIP" is
      // answered as "vip".
      UserSubscription sub = null;

      if (sub == null) {
         session.send(ScrSendUserInfoMessageComposer.compose(subId));
      } else {
         session.send(ScrSendUserInfoMessageComposer.compose(sub));
      }
   }
}
