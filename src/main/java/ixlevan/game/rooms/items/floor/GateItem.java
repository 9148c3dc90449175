package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.util.GameUtil;

public class GateItem extends SwitchStateItem {
    @Override
    public void onGenerateMapTile(RoomTile tile) {
        super.onGenerateMapTile(tile);
        // Gate state 0 gives its map tiles state 2. Any other value gives state 1.
        if (GameUtil.parseInt(state) == 0) {
            tile.state = 2;
        } else tile.state = 1;
    }

    @Override
    protected boolean onToggle(RoomUser user, int instruction) {
        if (user != null && !user.hasRoomRights) {
            return false;
        }

        // The gate never changes state while an avatar stands on any of its tiles.
        for (RoomTile tile : getTiles()) {
            if (tile.hasAvatar) return false;
        }

        super.onToggle(user, instruction);
        // The map is rebuilt because onGenerateMapTile reads the new state.
        getRoom().rebuildFloorMap();
        return true;
    }
}
