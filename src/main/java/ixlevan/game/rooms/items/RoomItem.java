/*
 * Base for items placed in a room, holding the room they belong to, state changes broadcast to
 * clients, toggle handling and a countdown timer driven by room pulses. Subclasses supply
 * refreshState and update and override the empty onRoomAdd, onRoomRemove, onToggle, onStateChange,
 * onPulse and onTimeout hooks.
 */
package ixlevan.game.rooms.items;

import ixlevan.game.items.InventoryItem;
import ixlevan.game.items.ItemBase;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;

public abstract class RoomItem extends ItemBase {
  private RoomInstance room;
  private int pulseTimer;

  public final RoomInstance getRoom() {
    return room;
  }

  /**
   * A non-null room is stored before onRoomAdd runs; null runs onRoomRemove with the old room
   * before clearing it, and null while already roomless does nothing.
   */
  public final void setRoom(RoomInstance newRoom) {
    if (room == null && newRoom == null) return;

    if (newRoom != null) {
      room = newRoom;
      onRoomAdd(newRoom);
    } else {
      onRoomRemove(room);
      room = null;
    }
  }

  public final void clearRoom() {
    setRoom(null);
  }

  protected void onRoomAdd(RoomInstance room) {
  }

  protected void onRoomRemove(RoomInstance room) {
  }

  public final void setState(int state) {
    setState(Integer.toString(state));
  }

  /**
   * Broadcasts the new state and flags the item for a database write.
   */
  public final void setState(String state) {
    this.state = state;

    refreshState();

    requiresDbUpdate();
  }

  public final void setTempState(int state) {
    setTempState(Integer.toString(state));
  }

  /**
   * Shows a state to clients without keeping it: with state "0", setTempState("1") broadcasts 1
   * but the field stays "0" and nothing is saved.
   */
  public final void setTempState(String state) {
    String backup = this.state;
    this.state = state;

    refreshState();
    this.state = backup;
  }

  public abstract void refreshState();

  /**
   * onStateChange fires only when onToggle left a non-null state that differs from the one before
   * it.
   */
  public void toggle(RoomUser user, int instruction) {
    final String previousState = this.state;

    this.onToggle(user, instruction);

    if (this.state != null && !this.state.equals(previousState)) {
      this.onStateChange(user);
    }
  }

  protected boolean onToggle(RoomUser user, int instruction) {
    return false;
  }

  public void onStateChange(RoomUser user) {
  }

  public boolean requiresPulse() {
    return hasTimeout();
  }

  protected final boolean hasTimeout() {
    if (this.pulseTimer > 0) {
      return true;
    }

    return false;
  }

  protected final void setTimeout(int pulses) {
    this.pulseTimer = pulses;
  }

  protected final void clearTimeout() {
    this.pulseTimer = 0;
  }

  /**
   * Example: after setTimeout(2), the first pulse leaves 1 and the second reaches 0 and runs
   * onTimeout.
   */
  public final void pulse() {
    onPulse();

    if (this.pulseTimer > 0) {
      this.pulseTimer--;
    }

    if (this.pulseTimer == 0) {
      clearTimeout();
      onTimeout();
    }
  }

  protected void onPulse() {
  }

  protected void onTimeout() {
  }

  public abstract void update();

  /**
   * Copies only id, definition, state and data; position and room are not carried over.
   */
  public InventoryItem toInventoryItem() {
    InventoryItem item = new InventoryItem();
    item.id = this.id;
    item.definition = this.definition;
    item.state = this.state;
    item.data = this.data;

    return item;
  }
}
