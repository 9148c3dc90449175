/*
 * Opens a present box in the current room for the room owner. The box is picked up and deleted,
 * its data string is split into a catalog product id and extra data, and that product is purchased
 * through the catalog for the user with the extra data. On success the client is told which
 * product it got, the resulting items are added to the inventory, and the inventory is refreshed
 * once.
 */
package ixlevan.communication.messages.incoming.room.furniture;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.furniture.PresentOpenedMessageComposer;
import ixlevan.core.Locale;
import ixlevan.game.catalog.Catalog;
import ixlevan.game.catalog.CatalogProduct;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.floor.PresentBoxItem;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameUtil;
import ixlevan.net.protocol.ClientMessage;

import java.util.List;

public class PresentOpenHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom() || !session.getRoomUser().hasRoomOwner)
            return;

        RoomItem item = session.getRoomInstance().getItem(request.readInt());
        if (item == null || !(item instanceof PresentBoxItem))
            return;

        // The box is removed and deleted before its data is checked, so a corrupted box or unknown
        // product is still consumed even when no gift is delivered.
        session.getRoomInstance().pickupItem(item.id).delete();
        // The limit of 2 keeps any further slashes in the second part, e.g. "12/a/b" gives ["12",
        // "a/b"].
        String[] giftInfo = item.data.split("/", 2);
        if (giftInfo.length != 2) {
            ixlevan.System.get().getLogger().warning(session,
                    String.format("Opening presentbox #%d failed: gift info is corrupted!", item.id));
            return;
        }

        Catalog catalog = ixlevan.System.get().getGameMgr().getCatalog();
        CatalogProduct product = catalog.getProduct(GameUtil.parseInt(giftInfo[0]));
        List<InventoryItem> content = catalog.purchaseProduct(product, session.getUser(),
                giftInfo[1], false);
        if (product == null || content == null) {
            session.sendNotif(Locale._I("Invalid presentbox content!"));
            return;
        }

        session.send(PresentOpenedMessageComposer.compose(product));
        // Items are added with false and the client gets a single refresh after the loop.
        for (InventoryItem tmpItem : content)
            session.getItemInventory().addItem(tmpItem, false);
        session.getItemInventory().refresh();
    }

}
