/*
 * Builds message 48 for a wall note: its id as a string, then the state and a single space written
 * with plain append rather than appendStr, then the data as a string.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.items.wall.PostItItem;
import ixlevan.net.protocol.ServerMessage;

public class ItemDataUpdateMessageComposer {
    
    public static ServerMessage compose(PostItItem item) {
        final ServerMessage msg = ServerMessage.create(48);
        
        msg.appendStr(item.id);
        msg.append(item.state);
        msg.append(' ');
        msg.appendStr(item.data);
        
        return msg;
    }
    
}
