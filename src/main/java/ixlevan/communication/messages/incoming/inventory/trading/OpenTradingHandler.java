/*
 * Starts a trade between the sender and another avatar in the same room by handing both sessions
 * to Trade.create; the other avatar is looked up by the avatar id read from the request.
 */
package ixlevan.communication.messages.incoming.inventory.trading;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.trading.Trade;
import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class OpenTradingHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		if (!session.inRoom())
			return;
		final RoomUser me = session.getRoomUser();
		final RoomAvatar other = session.getRoomInstance().getAvatarByAvatarId(request.readInt());
		// The target must be a RoomUser, because its session is taken from it, and trading is
		// allowed only in guest rooms.
		if (me == null || other == null || !(other instanceof RoomUser) || !session.getRoomInstance().getInfo().isGuestRoom()) {
			return;
		} else {
			Trade.create(me.getSession(), ((RoomUser)other).getSession());
		}
	}

}
