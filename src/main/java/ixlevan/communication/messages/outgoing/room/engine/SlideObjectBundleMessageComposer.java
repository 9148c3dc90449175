/*
 * Builds message 230 to slide either one floor item or one avatar from a tile to its current
 * position, optionally tied to a roller. Each shape has an overload that creates a new message and
 * one that refills a message the caller passes in, so a single instance can be reused across
 * slides.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.floor.RollerItem;
import ixlevan.net.protocol.ServerMessage;

public class SlideObjectBundleMessageComposer {

    public static ServerMessage compose(RoomFloorItem item, RoomTile from, float fromZ, RollerItem roller) {
        return compose(item, from, fromZ, roller, ServerMessage.create());
    }

    public static ServerMessage compose(RoomFloorItem item, RoomTile from, float fromZ, RollerItem roller, ServerMessage msg) {
        // reset(230) runs first so a reused message is restarted under this id before any field is
        // written.
        msg.reset(230);
        
        // From tile
        msg.appendInt(from.x);
        msg.appendInt(from.y);
        
        // Target tile
        msg.appendInt(item.x);
        // The target is the item's current x and y, so the item must already hold its new
        // position.
        msg.appendInt(item.y);
        
        // Item count
        msg.appendInt(1);
        
        // Item
        msg.appendInt(item.id);
        // Both heights go out as strings: fromZ is the starting height passed in, and item.z is
        // the current one.
        msg.appendStr(fromZ);
        msg.appendStr(item.z);
        
        // Roller id or -1
        msg.appendInt((roller != null ? roller.id : -1));
        
        return msg;
    }

    public static ServerMessage compose(RoomAvatar avatar, RoomTile from, RollerItem roller) {
        return compose(avatar, from, roller, ServerMessage.create());
    }

    public static ServerMessage compose(RoomAvatar avatar, RoomTile from, RollerItem roller, ServerMessage msg) {
        msg.reset(230);
        
        // From tile
        msg.appendInt(from.x);
        msg.appendInt(from.y);
        
        // Target tile
        msg.appendInt(avatar.tile.x);
        // The avatar's tile must already be the destination, because its coordinates and height
        // are read as the target.
        msg.appendInt(avatar.tile.y);
        
        // Item count
        msg.appendInt(0);
        
        // Roller id or -1
        msg.appendInt((roller != null ? roller.id : -1));
        
        // 2 avatar
        msg.appendInt(2);
        
        // Avatar
        msg.appendInt(avatar.avatarId);
        // With zero items, the roller id comes before the avatar entry, unlike the item shape
        // where it comes last; from.height and avatar.tile.height give the start and end heights.
        msg.appendStr(from.height);
        msg.appendStr(avatar.tile.height);
        
        return msg;
    }
    
}
