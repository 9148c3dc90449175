/*
 * Builds message 472 with the room's hideWalls flag followed by the wall thickness and the floor
 * thickness as ints.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.Room;
import ixlevan.net.protocol.ServerMessage;

public class RoomVisualizationSettingsMessageComposer {
    
    public static ServerMessage compose(Room room) {
        final ServerMessage msg = ServerMessage.create(472);
    	msg.appendBool(room.hideWalls);
    	msg.appendInt(room.wallThickness);
    	msg.appendInt(room.floorThickness);
    	
        return msg;
    }
    
}
