/*
 * Unloads the caller's current room instance through the room manager, using its info id. It does
 * this only when the room user's hasRoomOwner flag is set; otherwise it returns without any
 * message.
 */
package ixlevan.game.chatcommands.room;

import ixlevan.System;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class UnloadCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {

        if (!session.getRoomUser().hasRoomOwner) {
            return;
        }

        RoomInstance room = session.getRoomInstance();
        System.get().getGameMgr().getRoomMgr().unloadRoomInstance(room.getInfo().id);
    }
}
