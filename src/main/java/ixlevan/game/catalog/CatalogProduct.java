/*
 * A catalog_products row; amount is how many items one purchase creates.
 */
package ixlevan.game.catalog;

import ixlevan.game.items.ItemDefinition;

public class CatalogProduct
{
	public int id;
	public ItemDefinition item;
	public int amount;
}
