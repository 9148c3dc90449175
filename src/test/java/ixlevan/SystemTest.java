package ixlevan;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the server as its own process, as an operator does, on a database of its own.
 */
public class SystemTest extends ServerTestBase
{
	private static final String PROC_DB = DB_NAME + "_proc";
	
	private Path dir;
	private Properties props;
	private Process process;
	
	@BeforeAll
	public static void createProcessDatabase() throws Exception
	{
		createDatabase(PROC_DB);
	}
	
	private void startProcess(String... overrides) throws Exception
	{
		this.dir = Files.createTempDirectory("ixlevan");
		this.props = testProperties(PROC_DB);
		for (int i = 0; i < overrides.length; i += 2)
			this.props.setProperty(overrides[i], overrides[i + 1]);
		try (FileOutputStream out = new FileOutputStream(this.dir.resolve("ixlevan.properties").toFile()))
		{
			this.props.store(out, null);
		}
		this.process = new ProcessBuilder(ProcessHandle.current().info().command().get(), "-cp",
				java.lang.System.getProperty("java.class.path"), "ixlevan.Bootstrapper")
				.directory(this.dir.toFile()).redirectErrorStream(true)
				.redirectOutput(this.dir.resolve("out.log").toFile()).start();
	}
	
	private String log() throws IOException
	{
		return new String(Files.readAllBytes(this.dir.resolve("out.log")), StandardCharsets.UTF_8);
	}
	
	private void awaitLog(String text)
	{
		await(text, () -> {
			try
			{
				return log().contains(text);
			}
			catch (IOException ex)
			{
				return false;
			}
		});
	}
	
	private int port(String key)
	{
		return Integer.parseInt(this.props.getProperty(key));
	}
	
	@Test
	public void startWritesPidAndListensThenSigtermStopsAndLogsOut() throws Exception
	{
		startProcess();
		awaitLog("ready for connections");
		await("pid file", () -> Files.exists(this.dir.resolve("ixlevan.pid")));
		assertEquals(Long.toString(this.process.pid()), new String(Files.readAllBytes(this.dir.resolve("ixlevan.pid"))));
		new Socket("localhost", port("rcon.port")).close();
		
		int userId = sql("INSERT INTO " + PROC_DB + ".users(username,auth_ticket) VALUES (?,?)", uniqueName("proc"), "procticket");
		try (Client client = new Client(port("net.port")))
		{
			client.send(415, "procticket");
			client.expect(AUTHENTICATION_OK);
			this.process.destroy();
			assertTrue(this.process.waitFor(10, java.util.concurrent.TimeUnit.SECONDS), "process ended");
		}
		assertTrue(log().contains("Shutdown completed."));
		assertEquals(0, queryInt("SELECT online FROM " + PROC_DB + ".users WHERE id=?", userId));
	}
	
	@Test
	public void wrongDatabaseSettingsFailBoot() throws Exception
	{
		startProcess("db.password", "wrong");
		awaitLog("Boot failed.");
		assertThrows(IOException.class, () -> new Socket("localhost", port("net.port")).close());
		this.process.destroy();
	}
	
	@Test
	public void consoleShutdownEndsProcess() throws Exception
	{
		startProcess();
		awaitLog("ready for connections");
		try (Socket rcon = new Socket("localhost", port("rcon.port")))
		{
			rcon.getOutputStream().write("shutdown test\n".getBytes());
			assertTrue(this.process.waitFor(10, java.util.concurrent.TimeUnit.SECONDS), "process ended");
		}
		assertTrue(log().contains("Shutdown completed."));
	}
	
	@Test
	public void consoleRefusesPeersWhenLocalCommandsAreOff() throws Exception
	{
		startProcess("rcon.allowlocal", "false");
		awaitLog("ready for connections");
		try (Socket rcon = new Socket("localhost", port("rcon.port")))
		{
			rcon.getOutputStream().write("reloadprops\n".getBytes());
			assertTrue(new String(rcon.getInputStream().readAllBytes()).startsWith("ERROR"));
		}
		this.process.destroy();
	}
	
	@Test
	public void byteOneBlacklistsTheAddressAlsoAfterRestart() throws Exception
	{
		try
		{
			startProcess();
			awaitLog("ready for connections");
			try (Client client = new Client(port("net.port")))
			{
				client.send(415, "x\u0001");
				assertTrue(client.awaitClosed());
			}
			try (Client client = new Client(port("net.port")))
			{
				assertTrue(client.awaitClosed());
			}
			this.process.destroy();
			this.process.waitFor();
			
			startProcess();
			awaitLog("ready for connections");
			try (Client client = new Client(port("net.port")))
			{
				assertTrue(client.awaitClosed());
			}
		}
		finally
		{
			sql("DELETE FROM " + PROC_DB + ".net_blacklist");
			this.process.destroy();
		}
	}
	
	@Test
	public void statsRowFollowsOnlineCount() throws Exception
	{
		try (Client client = login(createUser(uniqueName("stats"))))
		{
			int online = System.get().getGameMgr().getSessionMgr().authedSessions();
			await("stats row", () -> queryInt("SELECT users_online FROM server_status WHERE id=1") == online);
		}
		assertFalse(queryInt("SELECT memory_kb FROM server_status WHERE id=1") <= 0);
	}
}
