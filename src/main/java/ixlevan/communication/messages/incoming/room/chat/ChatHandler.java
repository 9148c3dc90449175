/*
 * Handles normal room chat. The filtered message goes first to the chat command manager, then to
 * wired phrase triggers. Only if neither claims it is it spoken by the avatar and logged.
 */
package ixlevan.communication.messages.incoming.room.chat;

import ixlevan.communication.RequestHandler;
import ixlevan.game.GameManager;
import ixlevan.game.rooms.items.wired.triggers.UserSaysPhraseTrigger;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.SecurityUtil;
import ixlevan.net.protocol.ClientMessage;

public class ChatHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        final String message = SecurityUtil.filterStr(request.readStr());
        if(session.inRoom())
        {
            final GameManager gameMgr = ixlevan.System.get().getGameMgr();
            // Short-circuit order matters: a handled command never reaches the triggers, and a
            // claimed message is neither spoken nor logged.
            if(!gameMgr.getChatCmdMgr().tryHandleCommand(session, message) && !UserSaysPhraseTrigger.matchAndExecutesTrigger(session, message))
            {
                session.getRoomUser().chat(message, false);
                gameMgr.getChatlogSvc().log(session.getUser().id, session.getRoomInstance().getInfo().id, message, 0);
            }
        }
    }
}
