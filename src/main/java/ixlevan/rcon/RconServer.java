/*
 * Serves each accepted console connection on its own daemon thread. serve checks the peer, then
 * reads lines and logs each one. It splits each line into a lowercased command and an argument,
 * then writes back the answer from execute. Shutdown is answered first and only then stops the
 * system.
 */
package ixlevan.rcon;

import ixlevan.System;
import ixlevan.net.SocketListener;
import ixlevan.game.sessions.Session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The remote console: a line-based text console taking one command a line, each answered with one
 * line. Peers on this machine are served only after allowLocalCommands(); every other peer is
 * refused.
 */
public class RconServer extends SocketListener
{
	/**
	 * Stays false until allowLocalCommands is called, so until then every peer is refused.
	 */
	private boolean allowLocal;
	
	public RconServer(System system)
	{
		super(system);
	}
	
	/**
	 * Lets peers on this machine give commands
	 */
	public void allowLocalCommands()
	{
		this.allowLocal = true;
	}
	
	@Override
	protected void onAccept(Socket socket)
	{
		Thread console = new Thread(() -> this.serve(socket), "RconConsole");
		console.setDaemon(true);
		console.start();
	}
	
	private void serve(Socket socket)
	{
		// The socket is closed when the peer ends the session, or right after a refusal.
		try (socket)
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			// Autoflush sends each answer line out at once.
			PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			InetAddress peer = socket.getInetAddress();
			// A peer counts as local when its address is a loopback address or belongs to one of
			// this machine's network interfaces.
			if (!this.allowLocal || !(peer.isLoopbackAddress() || NetworkInterface.getByInetAddress(peer) != null))
			{
				this.getLogger().warning(this, String.format("Refused %s.", peer.getHostAddress()));
				out.println("ERROR: access denied");
				return;
			}
			
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				this.getLogger().info(this, String.format("%s: %s", peer.getHostAddress(), line));
				// The line splits at the first space only: "credits 42 " gives command "credits"
				// and arg "42".
				String[] command = line.trim().split(" ", 2);
				String arg = command.length > 1 ? command[1].trim() : "";
				out.println(this.execute(command[0].toLowerCase(), arg));
				// Stopping only after println lets the peer receive the OK line before the system
				// goes down.
				if (command[0].equalsIgnoreCase("shutdown"))
					this.getSystem().stop(arg);
			}
		}
		catch (IOException ex)
		{
		}
	}
	
	/**
	 * Runs a command, except shutdown, which runs after its answer
	 * @return The answer line
	 */
	private String execute(String command, String arg)
	{
		switch (command)
		{
			case "shutdown":
				return "OK: shutting down";
				
			case "reloadprops":
				return this.getSystem().reloadProperties() ? "OK: properties reloaded" : "ERROR: could not reload the properties";
				
			case "alert":
				this.getSystem().getGameMgr().getSessionMgr().sendNotifToAll(arg);
				return "OK: alert sent";
				
			case "credits":
				int userId;
				try
				{
					// A non-number argument, including an empty one, gets the usage answer.
					userId = Integer.parseInt(arg);
				}
				catch (NumberFormatException ex)
				{
					return "ERROR: usage: credits <userId>";
				}
				Session session = this.getSystem().getGameMgr().getSessionMgr().getSessionByUserId(userId);
				if (session == null)
					return String.format("ERROR: user #%d is not online", userId);
				
				// The currencies are reloaded before the balance is sent, so the client sees the
				// current value.
				session.getUser().reloadCurrencies();
				session.sendCreditBalance();
				return String.format("OK: credits of user #%d updated", userId);
				
			default:
				return "ERROR: unknown command " + command;
		}
	}
}
