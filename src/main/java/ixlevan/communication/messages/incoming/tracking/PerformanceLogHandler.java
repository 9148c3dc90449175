/*
 * Reads one load time integer from a performance log report and discards it without replying.
 */
package ixlevan.communication.messages.incoming.tracking;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class PerformanceLogHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      int loadTime = request.readInt();
   }
}
