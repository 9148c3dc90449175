/*
 * Overwrites one preset of the current room's dimmer with values from the client, makes it the
 * enabled current preset and saves the dimmer settings, for the room owner only.
 */
package ixlevan.communication.messages.incoming.room.furniture;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.wall.RoomDimmerItem;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class RoomDimmerSavePresetHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request) {
        if (!session.inRoom())
            return;

        RoomDimmerItem dimmer = session.getRoomInstance().getRoomDimmer();
        if (dimmer == null || !session.getRoomUser().hasRoomOwner)
            return;

        int presetId = request.readInt();
        // Only exactly 2 marks the preset as background-only; any other number, including 1, means
        // false.
        boolean backgroundOnly = (request.readInt() == 2);
        String color = request.readStr();
        int intensity = request.readInt();

        RoomDimmerItem.Preset preset = dimmer.getPreset(presetId);
        // All four fields are read before this check, and nothing is changed unless the preset id
        // exists and both color and intensity pass the Preset checks.
        if (preset == null || !RoomDimmerItem.Preset.isValidColor(color)
                || !RoomDimmerItem.Preset.isValidIntensity(intensity))
            return;

        dimmer.enabled = true;
        dimmer.currentPreset = presetId;
        preset.backgroundOnly = backgroundOnly;
        preset.color = color;
        preset.intensity = intensity;
        dimmer.saveSettings();
    }

}
