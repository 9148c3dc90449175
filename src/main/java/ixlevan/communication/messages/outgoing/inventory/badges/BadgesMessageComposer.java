package ixlevan.communication.messages.outgoing.inventory.badges;

import ixlevan.game.users.badges.BadgeInventory;
import ixlevan.net.protocol.ServerMessage;

public class BadgesMessageComposer
{
	public static ServerMessage compose(BadgeInventory inventory)
	{
		return null;
	}
}
