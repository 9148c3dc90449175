/*
 * Controls whether a gate's map tiles are walkable from its cycled state.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.util.GameUtil;

public class GateItem extends SwitchStateItem {
    @Override
    public void onGenerateMapTile(RoomTile tile) {
        super.onGenerateMapTile(tile);
        // Gate state 0 closes its map tiles. Any other value opens them.
        if (GameUtil.parseInt(state) == 0) {
            tile.state = RoomTile.CLOSED;
        } else tile.state = RoomTile.OPEN;
    }

    @Override
    protected boolean onToggle(RoomUser user, int instruction) {
        // A null user, meaning a non-user trigger, passes without a rights check.
        if (user != null && !user.hasRoomRights) {
            return false;
        }

        // Refusing while any tile holds an avatar keeps the gate from closing on someone.
        for (RoomTile tile : getTiles()) {
            if (tile.hasAvatar) return false;
        }

        super.onToggle(user, instruction);
        // The map is rebuilt so that onGenerateMapTile applies the new state to the tiles.
        getRoom().rebuildFloorMap();
        return true;
    }
}
