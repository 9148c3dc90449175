package ixlevan.net;

import ixlevan.System;
import ixlevan.storage.DatabaseResult;

import java.io.IOException;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accepts game client connections and hands each to the session manager. Connections from an
 * address in the blacklist (table net_blacklist) are closed at once.
 */
public class NetServer extends SocketListener
{
	private final Set<NetConnectionHandler> connections = ConcurrentHashMap.newKeySet();
	private final Set<String> blacklist = ConcurrentHashMap.newKeySet();
	
	public NetServer(System system)
	{
		super(system);
	}
	
	@Override
	protected void onAccept(Socket socket) throws IOException
	{
		String ip = socket.getInetAddress().getHostAddress();
		if (this.blacklist.contains(ip))
		{
			socket.close();
			this.getLogger().info(this, String.format("Refused blacklisted address %s.", ip));
			return;
		}
		
		NetConnectionHandler conn = new NetConnectionHandler(socket);
		this.connections.removeIf(c -> !c.isOpen());
		this.connections.add(conn);
		this.getSystem().getGameMgr().getSessionMgr().startSession(conn);
	}
	
	/**
	 * Stops accepting and closes the connections that are still open
	 */
	public void close()
	{
		this.stop();
		for (NetConnectionHandler conn : this.connections)
			conn.close();
		
		this.connections.clear();
	}
	
	/**
	 * Reads the blacklisted addresses from the database
	 */
	public void reloadBlacklist()
	{
		this.blacklist.clear();
		DatabaseResult result = this.getDb().query("SELECT ip FROM net_blacklist");
		while (result.row())
			this.blacklist.add(result.getString("ip"));
		
		result.release();
		this.getLogger().info(this, String.format("Loaded %d blacklisted addresses.", this.blacklist.size()));
	}
	
	/**
	 * Refuses later connections from an address, also after a restart
	 */
	public void blacklistIp(String ip, String reason)
	{
		if (this.blacklist.add(ip))
		{
			this.getDb().execute("INSERT IGNORE INTO net_blacklist(ip,reason,added) VALUES (?,?,NOW())", ip, reason);
			this.getLogger().warning(this, String.format("Blacklisted %s (%s).", ip, reason));
		}
	}
}
