/*
 * Floor item type with no behaviour beyond RoomFloorItem.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.items.RoomFloorItem;

public class RollerItem extends RoomFloorItem {}
