package ixlevan.net;

import ixlevan.System;
import ixlevan.SystemComponent;
import ixlevan.storage.DatabaseResult;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accepts game client connections and hands each to the session manager. Connections from an
 * address in the blacklist (table net_blacklist) are closed at once.
 */
public class NetServer extends SystemComponent implements Runnable
{
	private ServerSocket serverSocket;
	private final Set<NetConnectionHandler> connections = ConcurrentHashMap.newKeySet();
	private final Set<String> blacklist = ConcurrentHashMap.newKeySet();
	
	public NetServer(System system)
	{
		super(system);
	}
	
	/**
	 * Listens on a port, accepting on a thread of its own
	 * @return <tt>false</tt> if the port cannot be listened on
	 */
	public boolean start(int port)
	{
		try
		{
			this.serverSocket = new ServerSocket(port);
		}
		catch (IOException ex)
		{
			this.getLogger().error(this, String.format("Could not listen on port %d.", port), ex);
			return false;
		}
		
		new Thread(this, "NetServer").start();
		this.getLogger().info(this, String.format("Listening for connections on port %d.", port));
		return true;
	}
	
	@Override
	public void run()
	{
		while (!this.serverSocket.isClosed())
		{
			try
			{
				Socket socket = this.serverSocket.accept();
				String ip = socket.getInetAddress().getHostAddress();
				if (this.blacklist.contains(ip))
				{
					socket.close();
					this.getLogger().info(this, String.format("Refused blacklisted address %s.", ip));
					continue;
				}
				
				NetConnectionHandler conn = new NetConnectionHandler(socket);
				this.connections.removeIf(c -> !c.isOpen());
				this.connections.add(conn);
				this.getSystem().getGameMgr().getSessionMgr().startSession(conn);
			}
			catch (IOException ex)
			{
				if (!this.serverSocket.isClosed())
					this.getLogger().warning(this, "Could not accept a connection.", ex);
			}
		}
	}
	
	/**
	 * Stops accepting connections
	 */
	public void stop()
	{
		try
		{
			if (this.serverSocket != null)
				this.serverSocket.close();
		}
		catch (IOException ex)
		{
		}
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
