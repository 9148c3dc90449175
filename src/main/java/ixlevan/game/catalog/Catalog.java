package ixlevan.game.catalog;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.users.User;

import java.util.List;

public class Catalog extends GameComponent
{
	public Catalog(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void reload()
	{
	}
	
	public CatalogProduct getProduct(int productId)
	{
		return null;
	}
	
	public List<InventoryItem> purchaseProduct(CatalogProduct product, User user, String extraData, boolean charge)
	{
		return null;
	}
	
	public void purchaseAsGift(CatalogProduct product, User sender, String extraData, int receiverId, String message)
	{
	}
}
