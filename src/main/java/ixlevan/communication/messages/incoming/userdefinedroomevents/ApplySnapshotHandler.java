/*
 * Refreshes the saved snapshots of a restore-to-snapshot wired item for a user holding rights in
 * the current room.
 */
package ixlevan.communication.messages.incoming.userdefinedroomevents;

import ixlevan.communication.RequestHandler;
import ixlevan.game.rooms.items.wired.actions.RestoreItemsToSnapshotsAction;
import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;

public class ApplySnapshotHandler implements RequestHandler
{
   public void handle(Session session, ClientMessage request)
   {
      if (session.inRoom() && session.getRoomUser().hasRoomRights)
      {
         RestoreItemsToSnapshotsAction item = (RestoreItemsToSnapshotsAction) session.getRoomInstance().getItem(request.readInt());

         // An id with no item in the room yields null, and nothing happens then.
         if (item != null)
         {
            item.updateSnapshots();
         }
      }
   }
}
