package ixlevan.net;

import ixlevan.System;
import ixlevan.SystemComponent;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on a port and hands each accepted connection to onAccept, on a thread of its own.
 */
public abstract class SocketListener extends SystemComponent implements Runnable
{
	private ServerSocket serverSocket;
	
	public SocketListener(System system)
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
		
		new Thread(this, this.toString()).start();
		this.getLogger().info(this, String.format("Listening on port %d.", port));
		return true;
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
	
	@Override
	public void run()
	{
		while (!this.serverSocket.isClosed())
		{
			try
			{
				this.onAccept(this.serverSocket.accept());
			}
			catch (IOException ex)
			{
				if (!this.serverSocket.isClosed())
					this.getLogger().warning(this, "Could not accept a connection.", ex);
			}
		}
	}
	
	protected abstract void onAccept(Socket socket) throws IOException;
}
