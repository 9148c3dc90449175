/*
 * Replies to a sound settings request with a fixed volume.
 */
package ixlevan.communication.messages.incoming.sound;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.sound.SoundSettingsMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetSoundSettingsHandler implements RequestHandler
{
	@Override
	public void handle(Session session, ClientMessage request)
	{
		// The volume is not read from the session or the request, so every client is sent 5.
		int volume = 5;
		session.send(SoundSettingsMessageComposer.compose(volume));
	}
}
