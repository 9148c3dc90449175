/*
 * Passes three values to the moderation center's room alert: the caller's user id, the id of the
 * room instance they are in, and args[0] as the text. The final true flag is interpreted by
 * issueRoomAlert.
 */
package ixlevan.game.chatcommands.moderation;

import ixlevan.System;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.moderation.ModerationCenter;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class RoomAlertCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        ModerationCenter modCtr = System.get().getGameMgr().getModerationCenter();
        modCtr.issueRoomAlert(session.getUser().id, session.getRoomInstance().getInfo().id, args[0], true);
    }
}
