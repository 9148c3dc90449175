package ixlevan.communication.messages.outgoing.inventory.avatareffect;

import ixlevan.game.users.effects.AvatarEffect;
import ixlevan.net.protocol.ServerMessage;

public class AvatarEffectAddedMessageComposer
{
	/**
	 * A new effect in the inventory, not yet counting down.
	 */
	public static ServerMessage compose(AvatarEffect effect)
	{
		final ServerMessage msg = ServerMessage.create(461);
		msg.appendInt(effect.effectId);
		msg.appendInt(effect.totalDuration);
		return msg;
	}
}
