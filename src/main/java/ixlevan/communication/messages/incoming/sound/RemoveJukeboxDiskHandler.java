/*
 * Takes the jukebox disk removal request and does nothing with it: no read, no change, no reply.
 */
package ixlevan.communication.messages.incoming.sound;

import ixlevan.communication.RequestHandler;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RemoveJukeboxDiskHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {

   }
}
