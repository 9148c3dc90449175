/*
 * Deletes a guest room by id at the request of its owner.
 */
package ixlevan.communication.messages.incoming.roomsettings;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.RoomManager;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class DeleteRoomHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        int roomId = request.readInt();

        // Validate
        RoomManager mgr = ixlevan.System.get().getGameMgr().getRoomMgr();
        Room room = mgr.getRoomInfo(roomId);
        // Only a user whose id equals the room's ownerId passes; unknown ids and other users are
        // ignored, and unlike most handlers here the sender need not be in the room.
        if (room == null || session.getUser().id != room.ownerId)
            return;

        mgr.deleteGuestRoom(roomId);
    }

}
