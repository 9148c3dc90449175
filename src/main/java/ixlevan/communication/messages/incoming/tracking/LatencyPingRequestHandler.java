/*
 * Answers a latency ping by echoing its integer back to the client, so a request carrying 42 gets
 * a response composed from 42.
 */
package ixlevan.communication.messages.incoming.tracking;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.outgoing.tracking.LatencyPingResponseMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class LatencyPingRequestHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      int value = request.readInt();
      session.send(LatencyPingResponseMessageComposer.compose(value));
   }
}
