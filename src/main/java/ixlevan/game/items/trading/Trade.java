package ixlevan.game.items.trading;

import ixlevan.communication.messages.outgoing.inventory.trading.TradingAcceptMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.trading.TradingCloseMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.trading.TradingCompletedMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.trading.TradingConfirmMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.trading.TradingItemListMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.trading.TradingOpenMessageComposer;
import ixlevan.game.items.EItemFlags;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.items.ItemInventory;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * An open trade between two sessions. Each side offers items from its inventory; changing an
 * offer clears both acceptances; once both have accepted, both confirm, and then the offered
 * items change owners and the trade ends.
 */
public class Trade
{
	private final Side[] sides;
	private boolean open = true;
	
	private Trade(Session a, Session b)
	{
		this.sides = new Side[] { new Side(a), new Side(b) };
	}
	
	/**
	 * Opens a trade between two sessions, unless one of them trades already
	 */
	public static void create(Session a, Session b)
	{
		Trade trade;
		synchronized (Trade.class)
		{
			if (a == b || a.isTrading() || b.isTrading())
				return;
			
			trade = new Trade(a, b);
			a.setTrade(trade);
			b.setTrade(trade);
		}
		trade.broadcast(TradingOpenMessageComposer.compose(a.getUser().id, b.getUser().id));
	}
	
	/**
	 * @return The side of the session, or null when it takes no part
	 */
	public Side get(Session session)
	{
		for (Side side : this.sides)
		{
			if (side.session == session)
				return side;
		}
		return null;
	}
	
	public Side[] getSides()
	{
		return this.sides;
	}
	
	/**
	 * Closes the trade for both sessions; nothing changes owner
	 */
	public void end(Session session)
	{
		if (this.close())
			this.broadcast(TradingCloseMessageComposer.compose(session.getUser().id));
	}
	
	/**
	 * @return Whether the trade was still open
	 */
	private synchronized boolean close()
	{
		if (!this.open)
			return false;
		
		this.open = false;
		for (Side side : this.sides)
		{
			if (side.session.getTrade() == this)
				side.session.setTrade(null);
		}
		return true;
	}
	
	private void broadcast(ServerMessage msg)
	{
		for (Side side : this.sides)
			side.session.send(msg);
	}
	
	/**
	 * Tells both users the offers and clears every acceptance and confirmation
	 */
	private void offerChanged()
	{
		this.broadcast(TradingItemListMessageComposer.compose(this));
		for (Side side : this.sides)
		{
			side.confirmed = false;
			if (side.accepted)
			{
				side.accepted = false;
				this.broadcast(TradingAcceptMessageComposer.compose(side.getUserId(), false));
			}
		}
	}
	
	/**
	 * Swaps the offered items; when one of them has left its owner's inventory, nothing moves
	 */
	private void complete()
	{
		for (Side side : this.sides)
		{
			for (InventoryItem item : side.items)
			{
				if (!side.session.getItemInventory().containsItem(item.id))
				{
					this.end(side.session);
					return;
				}
			}
		}
		
		this.close();
		for (int i = 0; i < 2; i++)
		{
			ItemInventory from = this.sides[i].session.getItemInventory();
			ItemInventory to = this.sides[1 - i].session.getItemInventory();
			for (InventoryItem item : this.sides[i].items)
			{
				to.addItem(from.removeItem(item.id), true);
			}
		}
		for (Side side : this.sides)
			side.session.getItemInventory().refresh();
		
		this.broadcast(TradingCompletedMessageComposer.compose());
	}
	
	/**
	 * One session's side of the trade.
	 */
	public class Side
	{
		private final Session session;
		private final List<InventoryItem> items = new ArrayList<InventoryItem>();
		private boolean accepted;
		private boolean confirmed;
		
		private Side(Session session)
		{
			this.session = session;
		}
		
		public int getUserId()
		{
			return this.session.getUser().id;
		}
		
		public List<InventoryItem> getItems()
		{
			return this.items;
		}
		
		public void addItem(InventoryItem item)
		{
			synchronized (Trade.this)
			{
				if (open && item.is(EItemFlags.ALLOW_TRADE) && this.items.stream().noneMatch(i -> i.id == item.id))
				{
					this.items.add(item);
					offerChanged();
				}
			}
		}
		
		public void removeItem(InventoryItem item)
		{
			synchronized (Trade.this)
			{
				if (open && this.items.removeIf(i -> i.id == item.id))
					offerChanged();
			}
		}
		
		/**
		 * Sets this side's acceptance; withdrawing it clears both confirmations
		 */
		public void accept(boolean accepted)
		{
			synchronized (Trade.this)
			{
				if (!open || this.accepted == accepted)
					return;
				
				this.accepted = accepted;
				if (!accepted)
				{
					for (Side side : sides)
						side.confirmed = false;
				}
				broadcast(TradingAcceptMessageComposer.compose(this.getUserId(), accepted));
			}
		}
		
		/**
		 * Confirms once both sides have accepted; the second confirmation completes the trade
		 */
		public void confirm()
		{
			synchronized (Trade.this)
			{
				if (!open || this.confirmed || !sides[0].accepted || !sides[1].accepted)
					return;
				
				this.confirmed = true;
				broadcast(TradingConfirmMessageComposer.compose(this.getUserId()));
				if (sides[0].confirmed && sides[1].confirmed)
					complete();
			}
		}
	}
}
