/*
 * Defines a ball that reacts when a user steps on it and passes it in a direction. Direction lists
 * eight compass points, and each one can be reversed with invert. pass looks up a target tile. If
 * the tile is missing or closed, pass calls itself with the reversed direction. If the tile's top
 * item is a goal, pass reads the goal's team id from its data and scans the room's floor items for
 * scoreboards. onAvatarStepOn reacts only to users, and then only to a body rotation outside 0 to
 * 6.
 */
package ixlevan.game.rooms.items.football;

import ixlevan.game.rooms.games.GameScoreboardItem;
import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.util.GameUtil;

public class FootballItem extends RoomFloorItem {
    private enum Direction {
        North,
        NorthEast,
        East,
        SouthEast,
        South,
        SouthWest,
        West,
        NorthWest;

        /**
         * Each of the eight constants has a case, for example NorthEast returns SouthWest. The
         * trailing return is not reached by any of them.
         */
        public Direction invert() {
            switch (this) {
                case North:
                    return South;
                case NorthEast:
                    return SouthWest;
                case East:
                    return West;
                case SouthEast:
                    return NorthWest;
                case South:
                    return North;
                case SouthWest:
                    return NorthEast;
                case West:
                    return East;
                case NorthWest:
                    return SouthEast;
            }
            return this;
        }
    }

    @Override
    public void onAvatarStepOn(RoomAvatar avatar) {
        if (avatar instanceof RoomUser) {
            if (avatar.bodyRotation != 0 &&
                    avatar.bodyRotation != 1 &&
                    avatar.bodyRotation != 2 &&
                    avatar.bodyRotation != 3 &&
                    avatar.bodyRotation != 4 &&
                    avatar.bodyRotation != 5 &&
                    avatar.bodyRotation != 6) {
                switch (avatar.bodyRotation) {
                    default:
                }
            }
        }
    }

    public void pass(RoomAvatar avatar, Direction direction) {
        // The target is always the tile at (0, 0), whatever the direction.
        RoomTile tile = getRoom().getMap().getTile(0, 0); // TODO: Calculate
        if (tile != null && !tile.is(RoomTile.CLOSED)) {
            RoomFloorItem item = tile.getTopItem();
            if (item != null && item instanceof FootballGoalItem) {
                // The goal item's data is read as its team id.
                int teamId = GameUtil.parseInt(item.data);

                for (RoomFloorItem i : getRoom().getFloorItems()) {
                    if (i instanceof GameScoreboardItem) {

                    }
                }

            }
        }
        else {
            // Bounce of, send in oposite direction
            pass(avatar, direction.invert());
        }
    }
}
