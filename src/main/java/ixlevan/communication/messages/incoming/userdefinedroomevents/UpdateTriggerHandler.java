/*
 * Updates a wired trigger item for the room owner with parameters, filtered text, selected items
 * and selection type, read in message order and then saved.
 */
package ixlevan.communication.messages.incoming.userdefinedroomevents;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.wired.WiredTrigger;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.SecurityUtil;
import ixlevan.net.protocol.ClientMessage;

public class UpdateTriggerHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      if (session.inRoom() && session.getRoomUser().hasRoomOwner)
      {
         WiredTrigger wired = (WiredTrigger) session.getRoomInstance().getItem(request.readInt());

         if (wired == null)
         {
            return;
         }

         int parameters = request.readInt();

         // A count of 3 followed by 1, 0, 9 sets parameter indexes 0, 1 and 2 to those values.
         for (int param = 0; param < parameters; param++)
         {
            wired.setParam(param, request.readInt());
         }

         wired.setText(SecurityUtil.filterStr(request.readStr()));
         wired.clearSelectedItems();

         int selected = request.readInt();

         for (int x = 0; x < selected; x++)
         {
            wired.selectItem(request.readInt());
         }

         // Unlike the action settings, no delay comes before the selection type here.
         wired.setSelectionType(request.readInt());
         wired.saveSettings();
      }
   }
}
