/*
 * Builds message 7, a subscription id and its days left. Both public overloads feed the private
 * compose; the string overload sends 0 days.
 */
package ixlevan.communication.messages.outgoing.users;

import ixlevan.game.users.subscriptions.UserSubscription;
import ixlevan.net.protocol.ServerMessage;

public class ScrSendUserInfoMessageComposer
{
	/**
	 * No subscription of that name: no days left.
	 */
	public static ServerMessage compose(String subscriptionId)
	{
		return compose(subscriptionId, 0);
	}
	
	public static ServerMessage compose(UserSubscription subscription)
	{
		// Both fields are taken from the subscription, so a null subscription cannot pass through
		// this overload.
		return compose(subscription.id, subscription.daysLeft);
	}
	
	private static ServerMessage compose(String subscriptionId, int daysLeft)
	{
		final ServerMessage msg = ServerMessage.create(7);
		msg.appendStr(subscriptionId);
		msg.appendInt(daysLeft);
		return msg;
	}
}
