/*
 * Cycles the item's state through the count given in its definition data, wrapping to 0.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.util.GameUtil;

public class SwitchStateItem extends RoomFloorItem {
    @Override
    protected boolean onToggle(RoomUser user, int instruction) {
        // A null user passes without a rights check.
        if (user != null && !user.hasRoomRights) {
            return false;
        }

        int state = GameUtil.parseInt(this.state);
        int availableStates = GameUtil.parseInt(definition.data);

        // With data "3", states go 0, 1, 2, then 0, because 3 >= 3 resets the state.
        if (++state >= availableStates) {
            state = 0;
        }

        setState(Integer.toString(state));
        return true;
    }
}
