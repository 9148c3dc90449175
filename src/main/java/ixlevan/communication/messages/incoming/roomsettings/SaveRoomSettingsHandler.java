/*
 * Applies a room settings form sent by the room owner. Fields are read in wire order, filtered or
 * range-checked, written onto the Room and saved. The sender then gets a saved message, and the
 * whole room gets the new visualization settings and room info. Some bad inputs cancel the save
 * with no reply, while others fall back to a default or to the room's current value.
 */
package ixlevan.communication.messages.incoming.roomsettings;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.navigator.RoomInfoUpdatedMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.RoomVisualizationSettingsMessageComposer;
import ixlevan.communication.messages.outgoing.roomsettings.RoomSettingsSavedMessageComposer;
import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.navigator.RoomCategory;
import ixlevan.game.rooms.navigator.RoomNavigator;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.SecurityUtil;
import ixlevan.net.protocol.ClientMessage;

public class SaveRoomSettingsHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        // The id is read first and must match the room the sender is in, so an owner cannot edit a
        // different room through this request.
        int roomId = request.readInt();

        if (!session.inRoom() || roomId != session.getRoomInstance().getInfo().id
                || !session.getRoomUser().hasRoomOwner)
            return;

        Room room = session.getRoomInstance().getInfo();

        String name = SecurityUtil.filterStr(request.readStr());
        // An empty name after filtering cancels the whole save without a reply.
        if (name.length() == 0)
            return;
        String description = SecurityUtil.filterStr(request.readStr());

        byte state = (byte) request.readInt();
        // The cast happens before the range check, so e.g. 258 becomes 2 and is kept, while values
        // such as -1 or 3 fall back to 0 instead of failing.
        if (state < 0 || state > 2)
            state = 0;
        String password = SecurityUtil.filterStr(request.readStr());
        int maxUsers = request.readInt();
        // Only capacities of 10, 15, 20 or 25 are accepted; any other value drops the request.
        if (maxUsers != 10 && maxUsers != 15 && maxUsers != 20 && maxUsers != 25)
            return;

        int categoryId = request.readInt();
        RoomNavigator navi = ixlevan.System.get().getGameMgr().getNavigator();
        RoomCategory category = navi.getCategory(categoryId);
        // A missing or inaccessible category keeps the room's existing category instead of
        // rejecting the request.
        if (category == null || !category.isAccessibleTo(session.getUser()))
            categoryId = room.categoryId;

        String[] tags = SecurityUtil.filterStrArray(request.readStrArray());
        if (tags.length > 2)
            return;

        // Pad array's length to 2 elements
        if (tags.length < 2) {
            // Shorter arrays are copied into a new two-slot array, leaving missing tags null, e.g.
            // ["a"] becomes ["a", null].
            String[] tmp = new String[2];
            for (int i = 0; i < tags.length; i++)
                tmp[i] = tags[i];
            tags = tmp;
        }

        // Fields are assigned only after every check above has passed; the flags and thicknesses
        // below are read afterwards because they follow the tags in the message.
        room.name = name;
        room.description = description;
        room.state = state;
        room.password = password;
        room.usersMax = maxUsers;
        room.categoryId = categoryId;
        room.tags = tags;

        room.allowPets = request.readFixedBool();
        room.allowPetsEat = request.readFixedBool();
        room.allowWalkthrough = request.readFixedBool();
        room.hideWalls = request.readFixedBool();
        room.wallThickness = request.readInt();
        room.floorThickness = request.readInt();

        room.saveSettings();

        // The saved room is sent to the sender and then broadcast to the room in two separate
        // messages.
        session.send(RoomSettingsSavedMessageComposer.compose(room));
        session.getRoomInstance().broadcast(RoomVisualizationSettingsMessageComposer
                .compose(room));
        session.getRoomInstance().broadcast(RoomInfoUpdatedMessageComposer
                .compose(room));
    }

}
