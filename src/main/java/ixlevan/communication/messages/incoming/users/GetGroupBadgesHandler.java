/*
 * Replies to a group badge request with an empty group list, so the client is sent no badges.
 */
package ixlevan.communication.messages.incoming.users;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.GroupBadgesMessageComposer;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.groups.UserGroup;
import ixlevan.net.protocol.ClientMessage;

import java.util.Collection;
import java.util.Collections;

public class GetGroupBadgesHandler implements RequestHandler
{
	@Override
	public void handle(Session session, ClientMessage request)
	{
		// The request fields are not read, and the session's groups are not consulted.
		Collection<UserGroup> groups = Collections.emptyList();
		session.send(GroupBadgesMessageComposer.compose(groups));
	}
}
