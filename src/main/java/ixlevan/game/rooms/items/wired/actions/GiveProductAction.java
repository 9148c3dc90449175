/*
 * Wired action that looks up the catalog product whose id is in its text and has the catalog
 * deliver it as a gift to the triggering user.
 */
package ixlevan.game.rooms.items.wired.actions;

import ixlevan.game.catalog.Catalog;
import ixlevan.game.catalog.CatalogProduct;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredAction;
import ixlevan.game.util.GameUtil;

public class GiveProductAction extends WiredAction {

	@Override
	public int getInterface() {
		return 7;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	public boolean requiresUser() {
		return true;
	}

	@Override
	public void execute(RoomUser user) {
		Catalog catalog = ixlevan.System.get().getGameMgr().getCatalog();
		int productId = GameUtil.parseInt(getText());
		CatalogProduct product = catalog.getProduct(productId);
		
		// If no product has that id, the action ends here and nothing is delivered.
		if(product == null) return;
		
		// Only the user's id is filled in as the recipient; the other arguments are null or empty
		// strings.
		catalog.purchaseAsGift(product, null, "", user.getInfo().id, "");
	}
}
