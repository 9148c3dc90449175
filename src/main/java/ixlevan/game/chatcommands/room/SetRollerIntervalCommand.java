/*
 * Parses args[0] with GameUtil.parseInt and sets the result as the interval of the current room's
 * roller engine. It then whispers the new value back to the caller, labelled as milliseconds.
 */
package ixlevan.game.chatcommands.room;

import ixlevan.core.Locale;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.rooms.instances.RollerEngine;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;
import ixlevan.game.util.GameUtil;

public class SetRollerIntervalCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        int interval = GameUtil.parseInt(args[0]);

        RollerEngine rollers = session.getRoomInstance().getRollers();
        rollers.setIntervalTime(interval);

        session.sendWhisperNotif(Locale._I("RollerEngine interval is now %d ms.", interval));
    }
}
