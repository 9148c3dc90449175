/*
 * Marks every map tile the item covers with the effect id parsed from its definition data.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.util.GameUtil;

public class TriggerEffectItem extends RoomFloorItem {
    @Override
    public void onGenerateMapTile(RoomTile tile) {
        tile.effectId = GameUtil.parseInt(definition.data);
    }
}
