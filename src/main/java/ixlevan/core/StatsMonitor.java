package ixlevan.core;

import ixlevan.System;
import ixlevan.SystemComponent;
import ixlevan.game.GameManager;

/**
 * Writes the online user count, the loaded room count and the memory use (KiB) to the single row
 * of server_status.
 */
public class StatsMonitor extends SystemComponent implements Runnable
{
	public StatsMonitor(System system)
	{
		super(system);
	}
	
	@Override
	public void run()
	{
		GameManager gameMgr = this.getSystem().getGameMgr();
		this.getDb().execute("REPLACE INTO server_status(id,users_online,rooms_loaded,memory_kb,updated) VALUES (1,?,?,?,NOW())",
				gameMgr.getSessionMgr().authedSessions(),
				gameMgr.getRoomMgr().getAllRoomInstances().size(),
				this.getSystem().getMemoryUsage());
	}
}
