package ixlevan.game.rooms.items.misc;

import ixlevan.game.rooms.items.RoomWallItem;

/**
 * Wallpaper, floor and landscape: definition.data names the room property, state holds its value.
 */
public class DecorationItem extends RoomWallItem
{
}
