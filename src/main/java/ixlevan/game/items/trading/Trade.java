package ixlevan.game.items.trading;

import ixlevan.game.items.InventoryItem;
import ixlevan.game.sessions.Session;

/**
 * An open trade between two sessions.
 */
public class Trade
{
	public static void create(Session a, Session b)
	{
	}
	
	public Side get(Session session)
	{
		return null;
	}
	
	public void end(Session session)
	{
	}
	
	/**
	 * One session's side of the trade.
	 */
	public class Side
	{
		public void addItem(InventoryItem item)
		{
		}
		
		public void removeItem(InventoryItem item)
		{
		}
		
		public void accept(boolean accepted)
		{
		}
		
		public void confirm()
		{
		}
	}
}
