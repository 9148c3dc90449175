/*
 * Reads a latency report as three integers, average then minimum then maximum, and keeps none of
 * them; no reply follows.
 */
package ixlevan.communication.messages.incoming.tracking;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class LatencyPingReportHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      int avgLat = request.readInt();
      int minLat = request.readInt();
      int maxLat = request.readInt();
   }
}
