/*
 * Serializes one moderation ticket as message 530. The ticket's status is remapped to a wire code,
 * and the user, picker and room fields follow in a fixed order.
 */
package ixlevan.communication.messages.outgoing.moderation;

import ixlevan.game.moderation.ModerationTicket;
import ixlevan.net.protocol.ServerMessage;

public class ModerationTicketMessageComposer {
	public static ServerMessage compose(final ModerationTicket ticket) {
		final ServerMessage msg = ServerMessage.create(530);

		msg.appendInt(ticket.id);
		// Status is translated, not copied: a stored 0 sends 1, a stored 1 sends 2, and any other
		// value sends 0.
		if (ticket.status == 0) {
			msg.appendInt(1);
		} else if (ticket.status == 1) {
			msg.appendInt(2);
		} else {
			msg.appendInt(0);
		}
		// The constant 11 is written twice, once on each side of the ticket type; keep this order,
		// since every later field depends on position.
		msg.appendInt(11);
		msg.appendInt(ticket.type);
		msg.appendInt(11);
		msg.appendInt(ticket.priority);
		msg.appendInt(ticket.userId);
		msg.appendStr(ticket.userUsername);
		msg.appendInt(ticket.reportedUserId);
		msg.appendStr(ticket.reportedUsername);
		msg.appendInt(ticket.pickerId);
		msg.appendStr(ticket.pickerUsername);
		msg.appendStr(ticket.message);
		msg.appendInt(ticket.roomId);
		msg.appendStr(ticket.roomName);

		return msg;
	}
}
