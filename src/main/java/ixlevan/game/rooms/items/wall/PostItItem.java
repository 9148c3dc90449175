package ixlevan.game.rooms.items.wall;

import ixlevan.game.rooms.items.RoomWallItem;

/**
 * A sticky note: data holds the text, state the colour.
 */
public class PostItItem extends RoomWallItem
{
}
