/*
 * Moves a pet from the sender's pet inventory into the current room on a requested tile. It then
 * saves the pet's location and turns it to face the sender's avatar.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.pets.Pet;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomTile;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class PlacePetHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        final int petId = request.readInt();
        final int tileX = request.readInt();
        final int tileY = request.readInt();
        final RoomInstance room = session.getRoomInstance();
        // The room owner passes this check whatever the room setting; anyone else needs allowPets.
        if(!session.getRoomUser().hasRoomOwner && !room.getInfo().allowPets) return; // TODO: Add proper error notification
        final RoomTile tile = room.getMap().getTile(tileX, tileY);
        if(tile == null) return;
        if(!tile.isOpen() || tile.is(RoomTile.WATER)) return; // TODO: Add proper message showing that this user can't place the pet there!
        // The pet is removed from the inventory only after every tile check passes, so a rejected
        // request changes nothing.
        final Pet pet = session.getPetInventory().removePet(petId);
        if(pet == null) return;
        final RoomPet avatar = new RoomPet(pet);
        room.spawnAvatar(avatar, tile);
        avatar.syncAndSaveLocationInfo();
        final RoomUser me = session.getRoomUser();
        avatar.lookTo(me.getTile(), false);
    }
}
