/*
 * Handles shouting. The filtered message is offered to chat commands, then to wired phrase
 * triggers, and is otherwise shouted by the avatar and logged.
 */
package ixlevan.communication.messages.incoming.room.chat;

import ixlevan.communication.RequestHandler;
import ixlevan.game.GameManager;
import ixlevan.game.rooms.items.wired.triggers.UserSaysPhraseTrigger;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.SecurityUtil;
import ixlevan.net.protocol.ClientMessage;

public class ShoutHandler implements RequestHandler {
    @Override
    public void handle(final Session session, final ClientMessage request) {
        final String message = SecurityUtil.filterStr(request.readStr());
        if(session.inRoom()) {
            final GameManager gameMgr = ixlevan.System.get().getGameMgr();
            if(!gameMgr.getChatCmdMgr().tryHandleCommand(session, message) && !UserSaysPhraseTrigger.matchAndExecutesTrigger(session, message)) {
                // The true flag marks a shout. The log call passes 0 where WhisperHandler passes
                // the receiver's id.
                session.getRoomUser().chat(message, true);
                gameMgr.getChatlogSvc().log(session.getUser().id, session.getRoomInstance().getInfo().id, message, 0);
            }
        }
    }
}
