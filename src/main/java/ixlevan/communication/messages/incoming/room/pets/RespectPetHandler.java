/*
 * Lets a user in a room spend one pet respect point on a pet there: the pet gains one respect and
 * 10 experience, and everyone in the room is sent a notification.
 */
package ixlevan.communication.messages.incoming.room.pets;

import ixlevan.communication.RequestHandler;
import ixlevan.communication.messages.outgoing.users.PetRespectNotificationMessageComposer;
import ixlevan.game.items.pets.RoomPet;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RespectPetHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        // Users outside a room or with no pet respect points left get no response.
        if (!session.inRoom() || session.getUser().petRespectPoints <= 0)
            return;

        int petId = request.readInt();

        RoomPet pet = (RoomPet) session.getRoomInstance()
                .getAvatarByAvatarKey("p" + petId);
        if (pet == null)
            return;

        // Update stats
        session.getUser().petRespectPoints--;

        pet.getInfo().respect += 1;
        pet.getInfo().addExperience(10);

        session.getRoomInstance().broadcast(PetRespectNotificationMessageComposer
                .compose(pet));
    }

}
