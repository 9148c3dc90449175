package ixlevan.game.rooms.items.football;

import ixlevan.game.rooms.items.RoomFloorItem;

/**
 * A football goal; its data holds its team id.
 */
public class FootballGoalItem extends RoomFloorItem
{
}
