package ixlevan.game.rooms.items.wall;

import ixlevan.game.rooms.items.RoomWallItem;

/**
 * The wall item class of definitions that name no class.
 */
public class GenericWallItem extends RoomWallItem
{
}
