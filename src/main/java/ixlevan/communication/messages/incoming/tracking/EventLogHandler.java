/*
 * Reads a client event log entry as four strings in order, a key then three extras, and discards
 * them without replying.
 */
package ixlevan.communication.messages.incoming.tracking;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class EventLogHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      String key = request.readStr();
      String extra1 = request.readStr();
      String extra2 = request.readStr();
      String extra3 = request.readStr();
   }
}
