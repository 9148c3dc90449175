package ixlevan.net;

import ixlevan.net.codec.WireCodec;
import ixlevan.net.protocol.ClientMessage;
import ixlevan.net.protocol.ServerMessage;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One client connection. Once a handler is set, a thread of its own reads the client frames (3-char
 * B64 length, then header and body) and hands each to the handler. When the client or the network
 * ends the connection, the handler hears of it; a close() from this side is not reported.
 */
public class NetConnectionHandler implements Runnable
{
	/**
	 * Receives the messages and the end of a connection
	 */
	public interface CommunicationHandler
	{
		void onNetNewMessage(ClientMessage msg);
		void onNetClose(String reason);
	}
	
	private final Socket socket;
	private final OutputStream out;
	private CommunicationHandler handler;
	private volatile boolean open = true;
	
	public NetConnectionHandler(Socket socket) throws IOException
	{
		this.socket = socket;
		this.socket.setTcpNoDelay(true);
		this.out = socket.getOutputStream();
	}
	
	/**
	 * Sets the handler and starts reading messages for it
	 */
	public void setHandler(CommunicationHandler handler)
	{
		this.handler = handler;
		Thread reader = new Thread(this, "NetConnection " + this.getIpAddress());
		reader.setDaemon(true);
		reader.start();
	}
	
	@Override
	public void run()
	{
		String reason = "connection closed by client";
		try
		{
			DataInputStream in = new DataInputStream(new BufferedInputStream(this.socket.getInputStream()));
			byte[] length = new byte[3];
			while (true)
			{
				in.readFully(length);
				byte[] data = new byte[WireCodec.decodeB64(length, 0, 3)];
				if (data.length < 2)
					throw new IOException("message without header");
				
				in.readFully(data);
				this.handler.onNetNewMessage(new ClientMessage(data));
			}
		}
		catch (EOFException ex)
		{
		}
		catch (IOException ex)
		{
			reason = ex.getMessage();
		}
		catch (RuntimeException ex)
		{
			ixlevan.System.get().getLogger().error(this, "Error reading a message.", ex);
			reason = ex.toString();
		}
		
		if (this.open)
		{
			this.close();
			this.handler.onNetClose(reason);
		}
	}
	
	/**
	 * Sends a message; a failed send breaks the connection, which the reader then reports
	 */
	public void send(ServerMessage msg)
	{
		if (!this.open)
			return;
		
		try
		{
			synchronized (this.out)
			{
				this.out.write(msg.getBytes());
			}
		}
		catch (IOException ex)
		{
			try
			{
				this.socket.close();
			}
			catch (IOException ignored)
			{
			}
		}
	}
	
	public void close()
	{
		this.open = false;
		try
		{
			this.socket.close();
		}
		catch (IOException ex)
		{
		}
	}
	
	public boolean isOpen()
	{
		return this.open && !this.socket.isClosed();
	}
	
	public String getIpAddress()
	{
		return this.socket.getInetAddress().getHostAddress();
	}
	
	@Override
	public String toString()
	{
		return "NetConnection " + this.getIpAddress();
	}
}
