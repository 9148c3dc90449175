/*
 * Flips the caller's teleportEnabled flag on each run and whispers whether teleport is now enabled
 * or disabled. The status word is itself passed through Locale._I before it is inserted into the
 * message.
 */
package ixlevan.game.chatcommands.room;

import ixlevan.core.Locale;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class TeleportCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        RoomUser user = session.getRoomUser();
        user.teleportEnabled = !user.teleportEnabled;

        String status = Locale._I(user.teleportEnabled ? "enabled" : "disabled");
        session.sendWhisperNotif(Locale._I("Teleport is now %s.", status));
    }
}
