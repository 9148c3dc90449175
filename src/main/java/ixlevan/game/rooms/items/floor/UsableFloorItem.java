/*
 * Holds at most one user for a floor item. The temporary state is "1" while a user is held and "0"
 * when none is.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;

public abstract class UsableFloorItem extends RoomFloorItem {
    private RoomUser user = null;

    public final boolean inUse() {
        if (user == null) return false;

        // An invalidated user, for example one who left, is dropped on the next check, which frees
        // the item.
        if (user.invalidated()) {
            user = null;
            return false;
        }
        return true;
    }

    public final RoomUser getUser() {
        return inUse() ? user : null;
    }

    public final void setUser(RoomUser user) {
        // The previous holder is unlocked so they are not left frozen when replaced or cleared.
        if (this.user != null) {
            this.user.unlockMovement();
        }

        this.user = user;
        setTempState(user != null ? "1" : "0");
    }

    public final void clearUser() {
        setUser(null);
    }

    @Override
    public void onRoomRemove(RoomInstance room) {
        super.onRoomRemove(room);
        // Clearing on removal unlocks any user still held.
        clearUser();
    }
}
