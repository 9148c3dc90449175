/*
 * Floor-placed room items, with a grid position, height and rotation, and the hooks the tile map
 * and avatar movement call into. onGenerateMapTile lets the item rewrite the tile it rests on as
 * standable, a seat, a bed or a blocker. Step-on, step-off and state-change hooks apply sit or lay
 * statuses and fire any attached wired triggers whose class matches the event exactly. update()
 * writes the item's position, state and data back to the items table by id.
 */
package ixlevan.game.rooms.items;

import ixlevan.communication.messages.outgoing.room.engine.ObjectDataUpdateMessageComposer;
import ixlevan.game.items.EItemFlags;
import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.WiredTrigger;
import ixlevan.game.rooms.items.wired.triggers.UserStepsOffItemTrigger;
import ixlevan.game.rooms.items.wired.triggers.UserStepsOnItemTrigger;
import ixlevan.game.rooms.items.wired.triggers.UserTogglesItemTrigger;
import ixlevan.storage.SQLHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class RoomFloorItem extends RoomItem {

  public int x;
  public int y;
  public float z;
  public byte rotation;
  private List<WiredTrigger> triggers;

  public void update() {
    // Owner and room ids are taken from the current room, so saving also records where the item
    // now sits.
    Room room = getRoom().getInfo();
    ixlevan.System.get().getDb().execute("UPDATE items SET" +
            " owner_id=" + room.ownerId +
            ",room_id=" + room.id +
            ",x=" + this.x +
            ",y=" + this.y +
            ",z=" + this.z +
            ",rotation=" + this.rotation +
            ",state='" + SQLHelper.escape(this.state) + "'" +
            ",data='" + SQLHelper.escape(this.data) + "'" +
            " WHERE id=" + this.id);
  }

  public void refreshState() {
    getRoom().broadcast(ObjectDataUpdateMessageComposer.compose(this));
  }

  public float getTopHeight() {
    return this.z + this.definition.height;
  }

  public RoomTile getTile() {
    return getRoom().getMap().getTile(this.x, this.y);
  }

  public List<RoomTile> getTiles() {
    return getRoom().getMap().getAffectedTiles(this.x, this.y, this.definition.length, this.definition.width, this.rotation);
  }

  /**
   * Rotations 0, 2, 4 and 6 step north, east, south and west; any other rotation leaves x and y
   * unchanged and returns the item's own tile.
   */
  public RoomTile getTileInFront() {
    int x = this.x;
    int y = this.y;

    if (this.rotation == 0) {
      y--;
    } else if (this.rotation == 2) {
      x++;
    } else if (this.rotation == 4) {
      y++;
    } else if (this.rotation == 6) {
      x--;
    }

    return getRoom().getMap().getTile(x, y);
  }

  /**
   * Mirror of getTileInFront, stepping the opposite way for each rotation.
   */
  public RoomTile getTileBehind() {
    int x = this.x;
    int y = this.y;

    if (this.rotation == 0) {
      y++;
    } else if (this.rotation == 2) {
      x--;
    } else if (this.rotation == 4) {
      y--;
    } else if (this.rotation == 6) {
      x++;
    }

    return getRoom().getMap().getTile(x, y);
  }

  /**
   * Runs when this item becomes a tile's top item; the branch taken follows the item's first
   * matching flag in the order stand, sit, lay.
   */
  public void onGenerateMapTile(RoomTile tile) {
    if (is(EItemFlags.CAN_STAND_ON_TOP)) {
      // Only override RoomTile state if we're not CLOSED by another interaction type.
      if (!tile.is(RoomTile.CLOSED)) {
        tile.state = RoomTile.OPEN;
        tile.topItem = this;
        tile.height = this.getTopHeight();
      }
    } else if (is(EItemFlags.CAN_SIT_ON_TOP)) {
      // CLOSED plus LASTSTEP means a path may end on the seat but never cross it.
      tile.state = (byte) (RoomTile.CLOSED | RoomTile.LASTSTEP);
      tile.topItem = this;
      tile.effectId = 0;
    } else if (is(EItemFlags.CAN_LAY_ON_TOP)) {
      tile.state = (byte) (RoomTile.CLOSED | RoomTile.LASTSTEP);
      tile.topItem = this;

      // Each bed tile points back to the tile on the bed's origin row (rotation 0 or 4) or origin
      // column (others).
      if (this.rotation == 0 || this.rotation == 4) {
        tile.redirect = getRoom().getMap().getTile(tile.x, this.y);
      } else {
        tile.redirect = getRoom().getMap().getTile(this.x, tile.y);
      }

      tile.effectId = 0;
    } else {
      // Plain items block the tile and raise it to their top height, but leave seat or bed tiles
      // untouched.
      if (!tile.is(RoomTile.LASTSTEP)) {
        tile.height = this.getTopHeight();
        tile.state = RoomTile.CLOSED;
      }
    }
  }

  public void onAvatarStepOn(RoomAvatar avatar) {
    if (is(EItemFlags.CAN_SIT_ON_TOP)) {
      avatar.headRotation = avatar.bodyRotation = this.rotation;

      // Users sit at the full item height, other avatars at half, e.g. height 1.0 gives "1.0" or
      // "0.5".
      avatar.addStatus("sit", Float.toString(avatar instanceof RoomUser ? this.definition.height : (this.definition.height / 2.0f)));
    } else if (is(EItemFlags.CAN_LAY_ON_TOP)) {
      avatar.headRotation = avatar.bodyRotation = this.rotation;

      avatar.addStatus("lay", Float.toString(this.definition.height) + " null");
    }

    if (avatar instanceof RoomUser) {
      executeTriggers((RoomUser) avatar, UserStepsOnItemTrigger.class);
    }
  }

  public void onAvatarStepOff(RoomAvatar avatar) {
    if (avatar instanceof RoomUser) {
      executeTriggers((RoomUser) avatar, UserStepsOffItemTrigger.class);
    }
  }

  public void onStateChange(RoomUser user) {
    if (user != null) {
      executeTriggers(user, UserTogglesItemTrigger.class);
    }
  }

  public void addTrigger(WiredTrigger trigger) {
    // The list is created on first use; a null list means no triggers.
    if (this.triggers == null) {
      this.triggers = new ArrayList<>(1);
    }

    this.triggers.add(trigger);
  }

  public void removeTrigger(WiredTrigger trigger) {
    if (this.triggers != null) {
      this.triggers.remove(trigger);
    }
  }

  public void executeTriggers(RoomUser user, Class<? extends WiredTrigger> type) {
    if (this.triggers != null) {
      for (WiredTrigger t : this.triggers) {
        // Exact class match, so a subclass of the requested trigger type is not run.
        if (t.getClass() == type) {
          t.execute(user);
        }
      }
    }
  }
}
