/*
 * Replies with the command list for a pet in the current room. The pet is found under the avatar
 * key "p" plus its id, and 64 is passed to the composer as is.
 */
package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.pets.PetCommandsMessageComposer;
import ixlevan.game.items.pets.Pet;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetPetCommandsHandler implements RequestHandler
{
    @Override
    public void handle(final Session session, final ClientMessage request)
    {
        final int petId = request.readInt();
        // TODO: Can you use pet commands with other pets too?
        final RoomPet avatar = (RoomPet) session.getRoomInstance().getAvatarByAvatarKey("p" + petId);
        if(avatar == null) return;
        final Pet pet = avatar.getInfo();
        session.send(
                PetCommandsMessageComposer.compose(pet, 64)
        );
    }
}
