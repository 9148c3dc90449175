/*
 * Builds message 463 to tell the client an effect has run out. Unlike the added and activated
 * messages, it carries only the effect id and no duration.
 */
package ixlevan.communication.messages.outgoing.inventory.avatareffect;

import ixlevan.game.users.effects.AvatarEffect;
import ixlevan.net.protocol.ServerMessage;

public class AvatarEffectExpiredMessageComposer
{
	public static ServerMessage compose(AvatarEffect effect)
	{
		final ServerMessage msg = ServerMessage.create(463);
		msg.appendInt(effect.effectId);
		return msg;
	}
}
