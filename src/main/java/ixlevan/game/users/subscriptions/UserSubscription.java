/*
 * Plain data for a subscription: its id and days left.
 */
package ixlevan.game.users.subscriptions;

public class UserSubscription
{
	public String id;
	public int daysLeft;
}
