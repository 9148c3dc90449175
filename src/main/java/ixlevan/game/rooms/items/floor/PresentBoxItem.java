package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.items.RoomFloorItem;

/**
 * A present; its data is "productId/extraData" of what it holds.
 */
public class PresentBoxItem extends RoomFloorItem
{
}
