package ixlevan.game.catalog;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.items.ItemDefinition;
import ixlevan.game.items.ItemManager;
import ixlevan.game.rooms.items.floor.PresentBoxItem;
import ixlevan.game.rooms.items.misc.DecorationItem;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.game.util.GameUtil;
import ixlevan.storage.DatabaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of catalog_products; they are read when asked for, so they always meet the
 * current item definitions.
 */
public class Catalog extends GameComponent
{
	public Catalog(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	public void reload()
	{
		getLogger().info(this, String.format("Catalog holds %d products.", getDb().queryInt("SELECT COUNT(*) FROM catalog_products")));
	}
	
	/**
	 * @return The product, or null when there is none or its definition is unknown
	 */
	public CatalogProduct getProduct(int productId)
	{
		CatalogProduct product = null;
		
		DatabaseResult result = getDb().query("SELECT * FROM catalog_products WHERE id=?", productId);
		if (result.row())
		{
			product = new CatalogProduct();
			product.id = result.getInt("id");
			product.item = getGameMgr().getItemMgr().getDefinition(result.getInt("definition_id"));
			product.amount = result.getInt("amount");
		}
		result.release();
		
		return (product != null && product.item != null) ? product : null;
	}
	
	/**
	 * Creates the items of a product for the user. Charging is not done here: the one caller,
	 * opening a present, passes false.
	 * @param extraData The state of a decoration, the data of any other item
	 * @return The new items, not yet in the user's inventory; null for no product
	 */
	public List<InventoryItem> purchaseProduct(CatalogProduct product, User user, String extraData, boolean charge)
	{
		if (product == null)
		{
			return null;
		}
		
		List<InventoryItem> items = new ArrayList<InventoryItem>();
		for (int i = 0; i < product.amount; i++)
		{
			InventoryItem item = product.item.newItem();
			boolean decoration = product.item.is(DecorationItem.class);
			item.state = decoration ? extraData : "";
			item.data = decoration ? "" : extraData;
			
			getGameMgr().getItemMgr().storeItem(item, user.id);
			items.add(item);
		}
		
		return items;
	}
	
	/**
	 * Stores a present box holding the product for the receiver and hands it to the receiver's
	 * inventory when online
	 */
	public void purchaseAsGift(CatalogProduct product, User sender, String extraData, int receiverId, String message)
	{
		ItemManager itemMgr = getGameMgr().getItemMgr();
		List<ItemDefinition> boxes = itemMgr.getDefinitionsByRoomClass(PresentBoxItem.class);
		if (boxes.isEmpty())
		{
			getLogger().warning(this, "No item definition has the class floor.PresentBoxItem, present not given.");
			return;
		}
		
		InventoryItem box = GameUtil.getRandomElement(boxes.toArray(new ItemDefinition[0])).newItem();
		box.state = "";
		box.data = product.id + "/" + extraData;
		itemMgr.storeItem(box, receiverId);
		
		Session receiver = getGameMgr().getSessionMgr().getSessionByUserId(receiverId);
		if (receiver != null)
		{
			receiver.getItemInventory().addItem(box, false);
			receiver.getItemInventory().refresh();
		}
	}
}
