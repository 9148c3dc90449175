/*
 * Receives an email change request and returns without reading it, storing anything or replying.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class ChangeEmailHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {

   }
}
