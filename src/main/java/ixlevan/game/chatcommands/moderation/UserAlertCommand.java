/*
 * Forwards a user alert to the moderation center with the caller's user id, args[0], args[1] and a
 * true flag. It needs at least two arguments.
 */
package ixlevan.game.chatcommands.moderation;

import ixlevan.System;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.moderation.ModerationCenter;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class UserAlertCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        ModerationCenter modCtr = System.get().getGameMgr().getModerationCenter();
        modCtr.issueUserAlert(session.getUser().id, args[0], args[1], true);
    }
}
