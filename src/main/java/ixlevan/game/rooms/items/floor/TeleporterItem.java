/*
 * Moves a user through a linked pair of teleporters. A toggle walks the user to the front tile and
 * then onto this teleporter. Each later step runs in onTimeout, which uses isWaiting and the user
 * slot to tell the phases apart. The user is then either placed on the partner in the same room or
 * sent to the partner's room.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.core.Locale;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.util.GameUtil;

public class TeleporterItem extends UsableFloorItem {
    private boolean isWaiting = false;

    @Override
    protected boolean onToggle(RoomUser user, int interactorInstruction) {
        if (user != null &&
                user.canMove() &&
                !inUse()) {
            RoomTile frontTile = getTileInFront();
            // A user who is not yet in front is only walked there, and the toggle reports false.
            if (!user.at(frontTile)) {
                user.setGoal(frontTile);
                return false;
            }

            setUser(user);
            user.lockMovement();
            user.overrideNextTile = true; // A minor 'hack'
            user.setGoal(getTile());
            setTimeout(3);
            return true;
        }
        return false;
    }

    @Override
    protected void onTimeout() {
        if (inUse()) {
            RoomUser user = getUser();
            // A matching authenticated id means the user arrived from another room, so they are
            // let out rather than sent back.
            if (user.getSession().authenticatedTeleporterId == id) {
                user.getSession().authenticatedTeleporterId = 0;
                kickUserOut();
                return;
            }

            // The item's data holds the partner teleporter's id. A room id of 0 means the partner
            // is not placed.
            int otherId = GameUtil.parseInt(data);
            int otherRoomId = ixlevan.System.get().getGameMgr().getItemMgr().getItemRoomId(otherId);
            // The waiting phase ends here. The user is moved, isWaiting is reset and the slot is
            // cleared whichever branch ran.
            if (isWaiting) {
                if (otherRoomId == getRoom().getInfo().id) {
                    RoomItem item = getRoom().getItem(otherId);
                    if (item != null && item instanceof TeleporterItem) {
                        TeleporterItem tele = (TeleporterItem)item;

                        user.headRotation = user.bodyRotation = tele.rotation;

                        user.setTile(tele.getTile(), false);
                        tele.openDoorTemporarily();

                        user.unlockMovement();
                        user.setGoal(tele.getTileInFront());
                    }
                }
                else {
                    // Send user to other room
                    user.getSession().authenticatedTeleporterId = otherId;
                    user.getSession().tryGetRoomAccess(otherRoomId, "");
                }
                isWaiting = false;
                clearUser();
            }
            else if (user.at(getTile())) {
                if (otherRoomId == 0) { // Cancel if we have no other teleporter
                    user.getSession().sendNotif(Locale._I("This teleporter is currently not linked."));
                    kickUserOut();
                }
                else {
                    isWaiting = true;
                    setTempState(2);
                    setTimeout(3);
                }
            }
        }
        else {
            // With no user, the door opened by openDoorTemporarily returns to state 0.
            setState(0);
        }
    }

    /**
     * The temporary state 1 lasts until the 2-tick timeout, which finds no user and calls
     * setState(0).
     */
    private void openDoorTemporarily() {
        setTempState(1);
        setTimeout(2);
    }

    private void kickUserOut() {
        RoomUser user = getUser();
        if (user != null) {
            clearUser();
            openDoorTemporarily();

            user.unlockMovement();
            user.setGoal(getTileInFront());
        }
    }

    /**
     * Used for a user entering from another room. Its timeout reaches the authenticated-id check,
     * which kicks the user out.
     */
    public void arriveUser(RoomUser user) {
        setUser(user);
        setTimeout(2);

        // Sync rotations
        user.headRotation = user.bodyRotation = rotation;
    }
}
