/*
 * Asks the moderation center to issue a room kick for the caller's current room. It passes the
 * caller's user id, the room instance's info id and args[0].
 */
package ixlevan.game.chatcommands.moderation;

import ixlevan.System;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.moderation.ModerationCenter;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class RoomKickCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        ModerationCenter modCtr = System.get().getGameMgr().getModerationCenter();
        modCtr.issueRoomKick(session.getUser().id, session.getRoomInstance().getInfo().id, args[0]);
    }
}
