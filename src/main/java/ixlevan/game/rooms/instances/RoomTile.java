/*
 * Models one square of a room's floor grid: its walkability bits, height, occupancy and the floor
 * items resting on it. The map resets a tile with clear(), then feeds items through
 * addResidingItem, which let the top item rewrite state, height, redirect and effect. Pathfinding
 * reads isOpen and isPassable, and movement calls stepOff on the old tile before stepOn on the new
 * one, so item events fire for the occupant.
 */
package ixlevan.game.rooms.instances;

import ixlevan.game.rooms.items.RoomFloorItem;

import java.util.ArrayList;
import java.util.List;

public class RoomTile {
  /**
   * Bit flags combined in state, so a tile can be both CLOSED and LASTSTEP (value 6), as a seat
   * is.
   */
  public static final byte OPEN = 1;
  public static final byte CLOSED = 2;
  public static final byte LASTSTEP = 4;
  public static final byte WATER = 8;

  /**
   * Shared placeholder at (-1,-1) for coordinates outside the grid.
   */
  public static final RoomTile OUT_OF_RANGE = new RoomTile(-1, -1);

  public final int x;
  public final int y;

  public byte state;
  public float height;
  public boolean hasAvatar;
  public RoomTile redirect;
  public int effectId;
  public RoomFloorItem topItem;

  private List<RoomFloorItem> items;

  public RoomTile(int x, int y) {
    this.x = x;
    this.y = y;
    this.items = new ArrayList<>(1);
  }

  /**
   * True only when every bit of the given mask is set, e.g. state 6 with mask 4 gives true, state
   * 1 with mask 4 gives false.
   */
  public boolean is(byte state) {
    if ((this.state & state) == state) {
      return true;
    }

    return false;
  }

  /**
   * Chebyshev distance of at most one, so diagonal neighbours and the tile itself all count as
   * touching.
   */
  public boolean touches(RoomTile tile) {
    if (Math.abs(x - tile.x) <= 1 && Math.abs(y - tile.y) <= 1) {
      return true;
    }

    return false;
  }

  public boolean isOpen() {
    if (hasAvatar) {
      return false;
    }

    if (!is(RoomTile.OPEN)) {
      return false;
    }

    return true;
  }

  /**
   * LASTSTEP tiles such as seats and beds may only end a path; other tiles pass when all their
   * state bits lie inside allowedStates. Example: state 6 with lastStep true passes the first
   * check, is not exactly CLOSED and skips the final check, so it returns true; with lastStep
   * false it is rejected at once.
   */
  public boolean isPassable(byte allowedStates, boolean lastStep) {
    if (hasAvatar) {
      return false;
    }

    if (!is(RoomTile.LASTSTEP)) {
      if ((allowedStates & this.state) != this.state) {
        return false;
      }
    } else if (!lastStep) {
      return false;
    }

    if (this.state == RoomTile.CLOSED) {
      return false;
    }

    if (!lastStep && this.state == (RoomTile.CLOSED | RoomTile.LASTSTEP)) {
      return false;
    }

    return true;
  }


  /**
   * Height-map character: a digit such as '3' gives an open tile of height 3, any other character
   * a closed tile of height 0.
   */
  public void clear(char defaultState) {
    topItem = null;
    redirect = null;
    effectId = 0;

    if (Character.isDigit(defaultState)) {
      state = OPEN;
      height = Integer.parseInt(Character.toString(defaultState));
    } else {
      state = CLOSED;
      height = 0;
    }

    this.items.clear();
  }

  /**
   * An item becomes top item only if its z is at least the current height, which the first item
   * may already have raised through onGenerateMapTile; a lower item added later is kept in the
   * list but does not reshape the tile.
   */
  public void addResidingItem(RoomFloorItem item) {
    this.items.add(item);

    if (item.z > height) {
      height = item.z;
    }

    if (item.z >= height) {
      this.topItem = item;
      item.onGenerateMapTile(this);
    }
  }

  public float getTopHeight() {
    if (this.topItem != null) {
      return (this.topItem.z + this.topItem.definition.height);
    }

    return height;
  }

  public RoomFloorItem getTopItem() {
    return this.topItem;
  }

  /**
   * Sets the occupant before firing the item's step-on hook; users also take the tile's effect id,
   * and receive the top item's name as a whisper.
   */
  public void stepOn(RoomAvatar avatar) {
    hasAvatar = true;
    avatar.tile = this;

    if (this.topItem != null) {
      this.topItem.onAvatarStepOn(avatar);
    }

    if (avatar instanceof RoomUser) {
      RoomUser user = (RoomUser) avatar;
      if (this.effectId != user.getCurrentEffect()) {
        user.setEffect(this.effectId, false);
      }

      if (this.topItem != null) {
        user.getSession().sendWhisperNotif(this.topItem.definition.name);
      }
    }
  }

  public void stepOff(RoomAvatar avatar) {
    // Runs first so sit or lay statuses from this tile's item are gone before the next tile is
    // entered.
    avatar.removeNonMoveStatuses();

    hasAvatar = false;

    if (topItem != null) {
      topItem.onAvatarStepOff(avatar);
    }
  }

  public List<RoomFloorItem> getItems() {
    return items;
  }


  /**
   * Compares coordinates only, so two separate instances at the same position count as equal.
   */
  public boolean equals(RoomTile tile) {
    if (tile != null && tile.x == this.x && tile.y == this.y) {
      return true;
    }

    return false;
  }

  public String toString() {
    return "[" + x + "," + y + "]";
  }
}
