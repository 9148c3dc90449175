/*
 * Sets a random state when the item is toggled by an adjacent user or by no user.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.util.GameUtil;

public class RandomStateItem extends RoomFloorItem {
    @Override
    protected boolean onToggle(RoomUser user, int interactorInstruction) {
        if (user == null || user.getTile().touches(getTile())) {
            // Data "4" gives getRandomInt(1, 3), so state 0 is never picked here. The method
            // returns false even after a change.
            int states = GameUtil.parseInt(definition.data);
            int state = GameUtil.getRandomInt(1, states - 1);
            setState(Integer.toString(state));
        }
        return false;
    }
}
