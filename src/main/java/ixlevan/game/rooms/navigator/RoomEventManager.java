package ixlevan.game.rooms.navigator;

import ixlevan.communication.messages.outgoing.room.engine.RoomEventMessageComposer;
import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.rooms.instances.RoomInstance;

/**
 * Room events: each runs in its loaded room.
 */
public class RoomEventManager extends GameComponent
{
	public RoomEventManager(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	/**
	 * Ends the event: the room drops it and tells its users
	 */
	public void removeEvent(RoomEvent event)
	{
		RoomInstance instance = getGameMgr().getRoomMgr().getRoomInstance(event.room.id, false);
		if (instance != null && instance.getEvent() == event)
		{
			instance.setEvent(null);
			instance.broadcast(RoomEventMessageComposer.compose(null));
		}
	}
}
