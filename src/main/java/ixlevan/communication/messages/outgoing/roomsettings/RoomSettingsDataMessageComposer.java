/*
 * Builds message 465 from a room instance's settings. Room fields come from getInfo, and the
 * rights list comes from the instance itself. After the tags, the rights entries are written, and
 * the flags and thickness values follow.
 */
package ixlevan.communication.messages.outgoing.roomsettings;

import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.net.protocol.ServerMessage;

import java.util.Map;
import java.util.Set;

public class RoomSettingsDataMessageComposer {
    public static ServerMessage compose(RoomInstance instance) {
        ServerMessage msg = ServerMessage.create(465);
        Room room = instance.getInfo();
        msg.appendInt(room.id);
        msg.appendStr(room.name);
        msg.appendStr(room.description);
        msg.appendInt(room.state);
        msg.appendInt(room.categoryId);  // category id
        msg.appendInt(room.usersMax);
        msg.appendInt(25);  // max users limit
        // Tags are written with appendStrList. This file does not write their count separately.
        msg.appendStrList(room.tags);
        // Each entry pairs a user id with a name. The ids are written as ints and the names as
        // strings, with the count first.
        Set<Map.Entry<Integer, String>> rights = instance.getUsersWithRights();
        msg.appendInt(rights.size());
        for (Map.Entry<Integer, String> user : rights) {
            msg.appendInt(user.getKey());
            msg.appendStr(user.getValue());
        }
        // The same rights count is written again after the entries, so the client reads it twice.
        msg.appendInt(rights.size());
        msg.appendBool(room.allowPets);
        msg.appendBool(room.allowPetsEat);
        msg.appendBool(room.allowWalkthrough);
        msg.appendBool(room.hideWalls);
        msg.appendInt(room.wallThickness);  // wall thickness
        msg.appendInt(room.floorThickness);  // floor thickness
        return msg;
    }
}
