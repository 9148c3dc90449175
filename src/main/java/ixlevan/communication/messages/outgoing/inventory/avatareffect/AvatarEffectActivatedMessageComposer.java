package ixlevan.communication.messages.outgoing.inventory.avatareffect;

import ixlevan.game.users.effects.AvatarEffect;
import ixlevan.net.protocol.ServerMessage;

public class AvatarEffectActivatedMessageComposer
{
	/**
	 * The effect has started to count down from its whole duration.
	 */
	public static ServerMessage compose(AvatarEffect effect)
	{
		final ServerMessage msg = ServerMessage.create(462);
		msg.appendInt(effect.effectId);
		msg.appendInt(effect.totalDuration);
		return msg;
	}
}
