/*
 * Applies a decoration item from the caller's inventory to the current room. The item is removed
 * and deleted, and its state becomes the room's wallpaper, floor or landscape, chosen by the
 * definition's data string. The room's decoration is then saved and the change is broadcast to the
 * room.
 */
package ixlevan.communication.messages.incoming.inventory.furni;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.engine.RoomPropertyMessageComposer;
import ixlevan.game.items.InventoryItem;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.items.misc.DecorationItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RequestRoomPropertySetHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request) {
		// Only a user who is in a room and holds owner rights there may decorate it.
		if (!session.inRoom() || !session.getRoomUser().hasRoomOwner) {
			return;
		}
		InventoryItem item = session.getItemInventory().getItem(request.readInt());
		if (item == null || !item.is(DecorationItem.class)) {
			return;
		}
		session.getItemInventory().removeItem(item.id).delete();
		RoomInstance room = session.getRoomInstance();
		if (item.definition.data.equals("wallpaper")) {
			room.getInfo().wallpaper = item.state;
		} else if (item.definition.data.equals("floor")) {
			room.getInfo().floor = item.state;
		} else if (item.definition.data.equals("landscape")) {
			room.getInfo().landscape = item.state;
		}
		room.getInfo().saveDecoration();
		room.broadcast(RoomPropertyMessageComposer.compose(item.definition.data, item.state));
	}

}
