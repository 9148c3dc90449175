package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.items.RoomFloorItem;

/**
 * The floor item class of definitions that name no class.
 */
public class GenericFloorItem extends RoomFloorItem
{
}
