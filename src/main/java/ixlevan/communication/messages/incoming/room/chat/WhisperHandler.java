/*
 * Handles a whisper sent as one string holding the receiver's name and the message. The filtered
 * message is sent to both sender and receiver and logged with the receiver's id. A copy prefixed
 * with the receiver's name goes to other room users who hold the see_whispers right.
 */
package ixlevan.communication.messages.incoming.room.chat;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.chat.WhisperMessageComposer;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.SecurityUtil;
import ixlevan.net.protocol.ClientMessage;
import ixlevan.net.protocol.ServerMessage;

public class WhisperHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        // The limit of 2 keeps spaces inside the message, so "bob hi there" gives "bob" and "hi
        // there". Input with no space gives one part and is dropped.
        final String[] data = request.readStr().split(" ", 2);
        if(data.length != 2) return;
        final String receiverName = data[0], message = SecurityUtil.filterStr(data[1]);
        if(session.inRoom())
        {
            final RoomUser user = session.getRoomUser(), receiver = session.getRoomInstance().getUserByUsername(receiverName);
            // A receiver not found in the sender's room gets nothing, and nothing is logged.
            if(receiver != null)
            {
                final ServerMessage msg = WhisperMessageComposer.compose(user, message);
                user.getSession().send(msg);
                receiver.getSession().send(msg);
                ixlevan.System.get().getGameMgr().getChatlogSvc().log(session.getUser().id, session.getRoomInstance().getInfo().id, message, receiver.getInfo().id);
                // Let other moderators see this whisper
                for(final RoomUser tmp : session.getRoomInstance().getAllUsers())
                {
                    if(tmp == user || tmp == receiver) continue;
                    // The watcher's role level must be strictly higher than the sender's, so staff
                    // of equal rank do not see each other's whispers.
                    if(!tmp.getInfo().rights.contains("see_whispers") || !(tmp.getInfo().role.level > user.getInfo().role.level)) continue;
                    tmp.getSession().send(
                            WhisperMessageComposer.compose(user, String.format("[>> %s] %s", receiver.getInfo().username, message))
                    );
                }
            }
        }
    }
}
