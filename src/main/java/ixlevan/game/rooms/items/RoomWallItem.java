/*
 * Wall-mounted room items, placed by a position string instead of grid coordinates; state changes
 * are broadcast to the room, and update() saves owner, room, wall position, state and data for
 * this item's id.
 */
package ixlevan.game.rooms.items;

import ixlevan.communication.messages.outgoing.room.engine.ItemUpdateMessageComposer;
import ixlevan.game.rooms.Room;
import ixlevan.storage.SQLHelper;

public abstract class RoomWallItem extends RoomItem {
  public String position;

  public void refreshState() {
    getRoom().broadcast(ItemUpdateMessageComposer.compose(this));
  }

  public void update() {
    Room room = getRoom().getInfo();
    ixlevan.System.get().getDb().execute("UPDATE items SET" +
            " owner_id=" + room.ownerId +
            ",room_id=" + room.id +
            ",wallposition='" + SQLHelper.escape(this.position) + "'" +
            ",state='" + SQLHelper.escape(this.state) + "'" +
            ",data='" + SQLHelper.escape(this.data) + "'" +
            " WHERE id=" + this.id);
  }
}
