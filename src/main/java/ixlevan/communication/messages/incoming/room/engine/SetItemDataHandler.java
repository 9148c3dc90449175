package ixlevan.communication.messages.incoming.room.engine;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.RoomItem;
import ixlevan.game.rooms.items.wall.PostItItem;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.SecurityUtil;
import ixlevan.net.protocol.ClientMessage;

public class SetItemDataHandler implements RequestHandler {
    /**
     * These are the sticky-note colours a client may choose. The first entry is the default.
     */
    private static final String[] ALLOWED_COLORS = {"FFFF33", "FF9CFF", "9CCEFF", "9CFF9C"};

    public boolean colorIsValid(final String color) {
        for(int x = 0; x < ALLOWED_COLORS.length; x++) {
            if(ALLOWED_COLORS[x].equals(color)) return true;
        }
        return false;
    }

    public String getDefaultColor() {
        return ALLOWED_COLORS[0];
    }

    @Override
    public void handle(final Session session, final ClientMessage request) {
        final RoomItem item = session.getRoomInstance().getItem(request.readInt());
        if(item == null || !(item instanceof PostItItem)) return;
        // The payload is "colour text". Split limit 2 keeps spaces inside the text.
        final String[] info = request.readStr().split(" ", 2);
        final String color = info[0];
        final String text = SecurityUtil.filterStr(info[1], false);
        if(!colorIsValid(color)) return; // No cheating colors allowed
        // Without rights, the text must stay as it is stored; only the colour may change.
        if(!session.getRoomUser().hasRoomRights && !item.data.equals(text)) return; // Only users with room rights can change more than just the font color
        item.data = text;
        item.setState(color);
    }
}
