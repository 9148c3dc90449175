/*
 * Sends the client the session's ignore list, mapping user ids to usernames.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.IgnoredUsersMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

import java.util.Map;

public class GetIgnoredUsersHandler implements RequestHandler
{
    @Override
    public void handle(Session session, ClientMessage request)
    {
        // This is the same map the ignore and unignore handlers update, so it reflects changes
        // made during this session.
        Map<Integer, String> users = session.getIgnoredUsers();

        session.send(IgnoredUsersMessageComposer.compose(users));
    }
}
