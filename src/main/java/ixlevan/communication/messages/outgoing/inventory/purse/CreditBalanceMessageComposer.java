package ixlevan.communication.messages.outgoing.inventory.purse;

import ixlevan.game.users.User;
import ixlevan.net.protocol.ServerMessage;

public class CreditBalanceMessageComposer {
	/**
	 * The credits go out as a decimal string, e.g. "123.0".
	 */
	public static ServerMessage compose(User user) {
		final ServerMessage msg = ServerMessage.create(6);
		msg.appendStr(user.credits + ".0");
		return msg;
	}
}
