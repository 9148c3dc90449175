/*
 * Holds the ids of the rooms the session's user marked as favourites. reload replaces the list
 * with that user's rows of user_favorites, and getRoomIds hands out the same list, not a copy.
 */
package ixlevan.game.rooms.navigator;

import ixlevan.System;
import ixlevan.game.sessions.Session;
import ixlevan.storage.DatabaseResult;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRoomList
{
	private final Session session;
	private List<Integer> roomIds = new ArrayList<>();
	
	public FavoriteRoomList(Session session)
	{
		this.session = session;
	}
	
	/**
	 * Loads the user's favourite room ids from user_favorites
	 */
	public void reload()
	{
		// Clearing first keeps a second reload from duplicating ids.
		this.roomIds.clear();
		
		DatabaseResult result = System.get().getDb().query("SELECT room_id FROM user_favorites WHERE user_id=?", this.session.getUser().id);
		while (result.row())
		{
			this.roomIds.add(result.getInt("room_id"));
		}
		result.release();
	}
	
	public List<Integer> getRoomIds()
	{
		return this.roomIds;
	}
}
