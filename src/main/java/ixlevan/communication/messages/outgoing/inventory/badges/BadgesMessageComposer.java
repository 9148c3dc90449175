/*
 * Serializes a badge inventory as message 229: a counted list of all owned badge codes, then a
 * counted list of the equipped badges.
 */
package ixlevan.communication.messages.outgoing.inventory.badges;

import ixlevan.game.users.badges.Badge;
import ixlevan.game.users.badges.BadgeInventory;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class BadgesMessageComposer
{
	/**
	 * Every owned badge code, then the equipped badges as slot and code pairs.
	 */
	public static ServerMessage compose(BadgeInventory inventory)
	{
		final ServerMessage msg = ServerMessage.create(229);
		msg.appendInt(inventory.getBadges().size());
		for (final Badge badge : inventory.getBadges())
		{
			msg.appendStr(badge.code);
		}
		// The equipped list is fetched once into a local, so the count written and the entries
		// looped come from the same list.
		final List<Badge> equipped = inventory.getEquippedBadges();
		msg.appendInt(equipped.size());
		for (final Badge badge : equipped)
		{
			msg.appendInt(badge.slot);
			msg.appendStr(badge.code);
		}
		return msg;
	}
}
