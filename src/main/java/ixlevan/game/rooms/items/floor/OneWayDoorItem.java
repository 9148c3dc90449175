package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;

public class OneWayDoorItem extends UsableFloorItem {
    @Override
    protected boolean onToggle(RoomUser user, int interactorInstruction) {
        if (user == null) return false;

        RoomTile frontTile = getTileInFront();

        // A user not yet at the front tile is only walked there, when free to move; this toggle
        // does nothing more.
        if (!user.at(frontTile)) {
            if (user.canMove()) user.setGoal(frontTile);
            return false;
        }

        RoomTile behind = getTileBehind();
        // Needs an open tile behind the door and no current user.
        if (behind == null || !behind.isOpen() || inUse()) {
            return false;
        }

        setUser(user);
        user.lockMovement();
        user.overrideNextTile = true;
        user.setGoal(getTile());
        // Two steps follow: onto the door tile, then, one tick later, to the tile behind.
        setTimeout(2);
        return true;
    }

    @Override
    protected void onTimeout() {
        if (inUse()) {
            RoomUser user = getUser();
            if (user.at(getTile())) {
                user.setGoal(getTileBehind());
                setTimeout(1);
            }
            else if (user.at(getTileBehind())) {
                user.unlockMovement();
                clearUser();
            }
            else {
                // a step is late: look again next tick
                setTimeout(1);
            }
        }
    }
}
