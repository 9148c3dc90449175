/*
 * Plain floor item with no behaviour beyond what RoomFloorItem gives.
 */
package ixlevan.game.rooms.items.wired.addons;

import ixlevan.game.rooms.items.RoomFloorItem;

public class UnusedActionAddon extends RoomFloorItem {
}
