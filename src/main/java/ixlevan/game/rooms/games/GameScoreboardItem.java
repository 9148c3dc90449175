/*
 * Marks a floor item as a game scoreboard; it adds no behaviour.
 */
package ixlevan.game.rooms.games;

import ixlevan.game.rooms.items.RoomFloorItem;

public class GameScoreboardItem extends RoomFloorItem
{
}
