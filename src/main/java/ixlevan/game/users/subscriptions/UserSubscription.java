package ixlevan.game.users.subscriptions;

public class UserSubscription
{
}
