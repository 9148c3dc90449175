package ixlevan.game.rooms.items.floor;

import ixlevan.game.items.EItemFlags;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.util.GameUtil;

public class VendingMachineItem extends UsableFloorItem {
    @Override
    protected boolean onToggle(RoomUser user, int interactorInstruction) {
        if (user != null && !inUse()) {
            // For a floor item, the user must be at the front tile or unable to move. The user
            // is then locked and turned to face the machine; otherwise they are only walked to the
            // front.
            if (is(EItemFlags.FLOORITEM)) {
                if (!user.canMove() || user.at(getTileInFront())) {
                    user.lockMovement();
                    user.lookTo(getTile(), false);
                }
                else {
                    user.setGoal(getTileInFront());
                    return false;
                }
            }
            setUser(user);
            setTimeout(2);
            return true;
        }
        return false;
    }

    @Override
    protected void onTimeout() {
        // The user may have been invalidated during the 2 ticks; then nothing is handed out.
        if (inUse()) {
            // Stays -1 when the data is not a comma-separated list of numbers.
            Integer vendingId = -1;

            try {
                vendingId = Integer.parseInt(GameUtil.getRandomElement(definition.data.split(",")));
            }
            catch (Exception ex) {
                ixlevan.System.get().getLogger().warning("VendingMachineItem", String.format("Invalid vending IDs classdata for '%s': \"%s\", VendingMachineItems should specify atleast one numeric vending ID, and the classdata must be delimited by commas. Example: \"1,6,15,23\"", definition.sprite, definition.data));
            }
            finally {
                RoomUser user = getUser();
                user.carryItem(vendingId);
                user.unlockMovement();
                clearUser();
            }
        }
    }
}
