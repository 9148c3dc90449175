/*
 * Runs a dice roll in two phases. A toggle from an adjacent user shows temporary state -1 and
 * starts a 4-tick timeout. The timeout then sets the state to a random value from 1 to 6.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.util.GameUtil;

public class DiceItem extends RoomFloorItem {
    @Override
    protected boolean onToggle(RoomUser user, int interactorInstruction) {
        // A pending timeout means a roll is already running, so a second toggle is refused. A null
        // user skips the adjacency check.
        if ((user != null && !user.getTile().touches(getTile())) || hasTimeout()) {
            return false;
        }

        // Instruction -1 sets state 0 and starts no roll.
        if (interactorInstruction == -1) {
            setState(0);
        } else {
            setTempState(-1);
            setTimeout(4);
        }

        return true;
    }

    @Override
    protected void onTimeout() {
        int roll = GameUtil.getRandomInt(1, 6);
        setState(Integer.toString(roll));
    }
}
