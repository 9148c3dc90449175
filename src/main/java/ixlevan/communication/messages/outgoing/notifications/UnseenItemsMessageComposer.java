/*
 * Builds message 832 for newly received inventory items: a true flag, one category code, the item
 * count, then each item id in list order.
 */
package ixlevan.communication.messages.outgoing.notifications;

import ixlevan.game.items.EItemFlags;
import ixlevan.game.items.InventoryItem;
import ixlevan.net.protocol.ServerMessage;

import java.util.List;

public class UnseenItemsMessageComposer {
    
    public static final int FLOORITEMS = 1;
    public static final int WALLITEMS = 2;
    
    public static ServerMessage compose(List<InventoryItem> items) {
        // The list must not be empty, because index -1 would throw IndexOutOfBoundsException.
        final InventoryItem last = items.get(items.size() - 1);
        final ServerMessage msg = ServerMessage.create(832);
        
        msg.appendBool(true);
        
        // Only the last item decides the category for the whole batch; for example, three items
        // ending in a floor item send 1, then 3, then the three ids.
        msg.appendInt(last.is(EItemFlags.FLOORITEM) ? FLOORITEMS : WALLITEMS);
        msg.appendInt(items.size());

        for (final InventoryItem item : items) {
            msg.appendInt(item.id);
        }

        return msg;
    }

}
