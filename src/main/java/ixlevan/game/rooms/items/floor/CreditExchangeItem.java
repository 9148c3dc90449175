/*
 * Exchanges the item for credits when the room owner toggles it. The amount comes from the
 * definition data, is added to the user's credits, saved and sent to the client, and then the item
 * is picked up and deleted.
 */
package ixlevan.game.rooms.items.floor;

import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.util.GameUtil;

public class CreditExchangeItem extends RoomFloorItem {
    @Override
    protected boolean onToggle(RoomUser user, int interactorInstruction) {
        if (user != null && user.hasRoomOwner) {
            // Data "50" adds 50 credits. The balance is saved and sent before the item is removed,
            // so the credit stands even if removal misbehaves.
            int value = GameUtil.parseInt(definition.data);
            user.getSession().getUser().credits += value;
            user.getSession().getUser().saveCurrencies();
            user.getSession().sendCreditBalance();
            getRoom().pickupItem(id).delete();
            return true;
        }
        return false;
    }
}
