/*
 * Builds message 28, which lists room avatars as a count followed by one block per avatar. The
 * public serializeAvatar picks a user or pet layout from the avatar's runtime type, so each
 * compose overload only writes the count and loops. Both layouts begin with the same eight fields:
 * id, name, motto, figure, room index and the X, Y and Z position.
 */
package ixlevan.communication.messages.outgoing.room.engine;

import ixlevan.game.items.pets.Pet;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.rooms.instances.RoomAvatar;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.users.User;
import ixlevan.net.protocol.ServerMessage;

import java.util.Collection;

public class UsersMessageComposer {
	public static ServerMessage compose(RoomAvatar avatar) {
		ServerMessage msg = ServerMessage.create(28);
		msg.appendInt(1);
	    serializeAvatar(avatar, msg);
		return msg;
	}
	
	public static ServerMessage compose(Collection<RoomAvatar> avatars) {
		ServerMessage msg = ServerMessage.create(28);
		msg.appendInt(avatars.size());
	    for (RoomAvatar avatar : avatars) {
	    	serializeAvatar(avatar, msg);
	    }
		return msg;
	}
	
	/**
	 * This dispatches by instanceof to one of the private overloads below. An avatar that is
	 * neither a RoomUser nor a RoomPet appends nothing.
	 */
	public static void serializeAvatar(RoomAvatar avatar, ServerMessage msg) {
		if (avatar instanceof RoomUser)
			serializeAvatar((RoomUser)avatar, msg);
		else if (avatar instanceof RoomPet)
			serializeAvatar((RoomPet)avatar, msg);
	}
	
	private static void serializeAvatar(RoomUser avatar, ServerMessage msg) {
		User user = avatar.getInfo();
		msg.appendInt(user.id);
		msg.appendStr(user.username);
		msg.appendStr(user.motto);
		msg.appendStr(user.figure);
		msg.appendInt(avatar.avatarId);  // index id in room avatars
		msg.appendInt(avatar.tile.x);  // X
		msg.appendInt(avatar.tile.y);  // Y
		msg.appendStr(avatar.tile.height);  // Z
        // These are fixed values sent for every user. The pet block sends 4 and 2 at the same
        // spot.
        msg.appendInt(2);
        msg.appendInt(1);
		msg.appendStr(user.gender);
		msg.appendInt(-1);
		msg.appendInt(-1);
		msg.appendInt(-1);
		msg.appendStr("");
        msg.appendInt(user.respect);
	}
	
	/**
	 * The pet layout fills the motto with an empty string and ends with three fixed ints. The user
	 * block instead ends with gender, three -1 values, an empty string and respect.
	 */
	private static void serializeAvatar(RoomPet avatar, ServerMessage msg) {
		Pet pet = avatar.getInfo();
		msg.appendInt(pet.id);
		msg.appendStr(pet.name);
		msg.appendStr("");  // motto ?
		msg.appendStr(pet.getFigure());
		msg.appendInt(avatar.avatarId);  // index id in room avatars
		msg.appendInt(avatar.tile.x);  // X
		msg.appendInt(avatar.tile.y);  // Y
		msg.appendStr(avatar.tile.height);  // Z
        msg.appendInt(4);
        msg.appendInt(2);
        msg.appendInt(0);
	}
}
