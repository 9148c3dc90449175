/*
 * Looks up a pet in the sender's current room by the id in the request and sends its info back to
 * the sender; unknown ids get no reply.
 */
package ixlevan.communication.messages.incoming.room.pets;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.room.pets.PetInfoMessageComposer;
import ixlevan.game.items.pets.Pet;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class GetPetInfoHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom())
            return;
        int petId = request.readInt();

        // Pets are found under the key "p" plus their id, e.g. id 42 becomes "p42", and whatever
        // avatar is stored under that key is cast to RoomPet.
        RoomPet avatar = (RoomPet) session.getRoomInstance()
                .getAvatarByAvatarKey("p" + petId);
        if (avatar == null)
            return;

        Pet pet = avatar.getInfo();
        session.send(PetInfoMessageComposer.compose(pet));
    }

}
