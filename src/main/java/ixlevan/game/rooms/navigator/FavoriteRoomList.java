package ixlevan.game.rooms.navigator;

import ixlevan.game.sessions.Session;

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
	
	public void reload()
	{
	}
	
	public List<Integer> getRoomIds()
	{
		return this.roomIds;
	}
}
