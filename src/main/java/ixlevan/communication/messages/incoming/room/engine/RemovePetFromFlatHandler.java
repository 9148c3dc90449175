/*
 * Returns a pet from the current room to the sender's pet inventory. This happens only when the
 * sender's user id matches the pet's owner id.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RemovePetFromFlatHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        final int petId = request.readInt();
        // Pets are keyed as "p" plus the id, so pet 15 is "p15".
        final RoomPet pet = (RoomPet) session.getRoomInstance().getAvatarByAvatarKey("p" + petId);
        if(pet == null) return; // TODO: Add proper notifications for error cases
        if(session.getUser().id != pet.getInfo().ownerId) return;
        session.getRoomInstance().removeAvatar(pet);
        pet.syncAndSaveLocationInfo();
        session.getPetInventory().addPet(pet.getInfo());
    }
}
