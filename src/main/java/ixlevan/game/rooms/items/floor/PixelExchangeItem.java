/*
 * Exchanges the item for pixels when the room owner toggles it. The definition data gives the
 * amount, which is added, saved and sent to the client before the item is picked up and deleted.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.util.GameUtil;

public class PixelExchangeItem extends RoomFloorItem {
    @Override
    protected boolean onToggle(RoomUser user, int interactorInstruction) {
        if (user != null && user.hasRoomOwner) {
            // Data "20" adds 20 pixels. A non-owner or null user gets false and nothing changes.
            int value = GameUtil.parseInt(definition.data);
            user.getSession().getUser().pixels += value;
            user.getSession().getUser().saveCurrencies();
            user.getSession().sendPixelBalance();
            getRoom().pickupItem(id).delete();
            return true;
        }
        return false;
    }
}
