/*
 * Lets a room owner replace the room icon. The background, the foreground and a list of key-value
 * item pairs are read from the request, each is encoded with WireCodec, and the results are
 * concatenated into room.icon. The room is saved before the caller and the room are told of the
 * change.
 */
package ixlevan.communication.messages.incoming.navigator;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.navigator.RoomInfoUpdatedMessageComposer;
import ixlevan.communication.messages.outgoing.navigator.RoomThumbnailUpdateResultMessageComposer;
import ixlevan.communication.messages.outgoing.roomsettings.RoomSettingsSavedMessageComposer;
import ixlevan.game.rooms.Room;
import ixlevan.game.sessions.Session;
import ixlevan.net.codec.WireCodec;
import ixlevan.net.protocol.ClientMessage;

public class UpdateRoomThumbnailHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request) {
		if(!session.inRoom() || !session.getRoomUser().hasRoomOwner)
			return;
		
		Room room = session.getRoomInstance().getInfo();

		request.readInt(); // ignored
		int background = request.readInt();
		int foreground = request.readInt();

		int itemAmount = request.readInt();
		// A negative count stops here before anything changes; a count of zero stores only the
		// three header values.
		if(itemAmount < 0)
			return;

		StringBuilder sb = new StringBuilder(10);
		sb.append(WireCodec.encodeIntToStr(background));
		sb.append(WireCodec.encodeIntToStr(foreground));
		sb.append(WireCodec.encodeIntToStr(itemAmount));
		for(int x = 0; x < itemAmount; x++) {
			int itemKey = request.readInt();
			int itemValue = request.readInt();
			sb.append(WireCodec.encodeIntToStr(itemKey));
			sb.append(WireCodec.encodeIntToStr(itemValue));
		}
		room.icon = sb.toString();
		room.saveSettings();
		
		// The caller gets a result and a saved notice, and everyone in the room receives the
		// updated room info.
		session.send(RoomThumbnailUpdateResultMessageComposer.compose(room, true));
		session.send(RoomSettingsSavedMessageComposer.compose(room));
		session.getRoomInstance().broadcast(RoomInfoUpdatedMessageComposer.compose(room));
	}
}
