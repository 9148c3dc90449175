package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.users.subscriptions.UserSubscription;
import ixlevan.net.protocol.ServerMessage;

public class ScrSendUserInfoMessageComposer
{
	public static ServerMessage compose(String subscriptionId)
	{
		return null;
	}
	public static ServerMessage compose(UserSubscription subscription)
	{
		return null;
	}
}
