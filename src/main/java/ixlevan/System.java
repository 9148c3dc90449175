package ixlevan;

import ixlevan.communication.RequestRegistry;
import ixlevan.core.Locale;
import ixlevan.core.Logger;
import ixlevan.core.ShutdownHook;
import ixlevan.core.StatsMonitor;
import ixlevan.game.GameManager;
import ixlevan.net.NetServer;
import ixlevan.rcon.RconServer;
import ixlevan.storage.Database;
import ixlevan.storage.DatabaseEndpoint;
import ixlevan.util.NamedThreadFactory;
import ixlevan.util.PropertiesBox;
import ixlevan.util.ScheduledTask;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton reached through get(). Its name hides java.lang.System inside this
 * package, so JDK calls here must use the full name.
 */
public class System
{
	private long startTime;
	private Logger logger;
	private PropertiesBox properties = new PropertiesBox();
	private Database database;
	private Locale locale;
	private RconServer rcon;
	private NetServer server;
	private GameManager gameMgr;
	private ScheduledExecutorService executor;
	private boolean isShutdown;
	
	/**
	 * Creates a new system instance
	 */
	private System()
	{
		this.logger = new Logger();
		this.locale = new Locale(this);
		this.rcon = new RconServer(this);
		this.server = new NetServer(this);
		this.gameMgr = new GameManager(this);
		
		// One scheduler thread: scheduled tasks never overlap, and a slow task delays all the
		// others.
		this.executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory("SystemScheduler #%d"));
	}
	
	/**
	 * Reloads all properties from the default configuration file
	 * @return <tt>true</tt> if the default file was loaded successfully
	 * <tt>false</tt> if not.
	 */
	public boolean reloadProperties()
	{
		return this.loadProperties(null);		
	}
	
	/**
	 * Loads all properties from the specified configuration file
	 * @param file The configuration file
	 * @return <tt>true</tt> if the file was loaded successfully
	 * <tt>false</tt> if not.
	 */
	public boolean loadProperties(String file)
	{
		// A null file selects reload() rather than load().
		boolean success = file == null? this.properties.reload() : this.properties.load(file);
		if (success)
			this.logger.info(this, String.format("Loaded %d configuration properties.", this.properties.size()));
		else this.logger.info(this, String.format("Could not load %s! Please validate the ixlevan installation.", file));
		
		return success;
	}
	
	/**
	 * Starts the system subcomponents
	 * @param propsFile The file from where the properties will be loaded
	 * @return <tt>true</tt> if the boot was completed successfully
	 * <tt>false</tt> if not.
	 */
	public boolean start(String propsFile)
	{
		// Taken before any logging so the reported boot time covers every step.
		long bootBegin = this.getTime();
		
		// Starting logger
		this.logger.setDatedOutputFile();
		this.logger.info(this, String.format("Booting %s...", this.getVersionString()));
		
		// Loading configuration
		if (!this.loadProperties(propsFile))
			return false;
		if (this.properties.getBool("sys.log.debug"))
			this.logger.setMinImportance(Logger.ELogLevel.Debug);
		this.logger.setDumpStackTraces(this.properties.getBool("sys.log.stacktraces"));
		
		// Checking DB, STOP if connecting failed!
		PropertiesBox props = this.properties;
		this.database = new Database(this, new DatabaseEndpoint(
				props.get("db.user"),
				props.get("db.password"),
				props.get("db.url"),
				props.get("db.driver"),
				props.getInt("db.pool.maxsize")));
		
		// A failed test aborts boot before either listener opens.
		if (!this.database.test())
			return false;		
		this.database.getPool().startMonitor();
		
		if (this.properties.getBool("db.updates.queue.enabled"))
			this.database.getUpdateQueue().open();
		
		// Loading locale
		this.locale.setLocale(this.properties.get("sys.locale", "en-US"));
		
		// Loading game components
		
		this.gameMgr.reload();
		this.gameMgr.start();
		
		
		RequestRegistry.reload();
		
		// Starting net
		if (this.properties.getBool("rcon.enabled"))
		{
			if (this.properties.getBool("rcon.allowlocal"))
				this.rcon.allowLocalCommands();			
			// Any early return from here on skips the shutdown hook, startTime and the pid file.
			if (!this.rcon.start(this.properties.getInt("rcon.port")))
				return false;
		}
		
		if (this.properties.getBool("net.enabled"))
		{
			this.server.reloadBlacklist();
			if (!this.server.start(this.properties.getInt("net.port")))
			   return false;
		}
		
		// Scheduling of monitors 
		int statsIntervalSeconds = this.properties.getInt("sys.stats.update.seconds", 30);
		// Seconds to milliseconds in int arithmetic: the default 30 gives 30000, and values above
		// 2147483 seconds overflow. The monitor first runs at once.
		this.scheduleTask(new StatsMonitor(this), statsIntervalSeconds * 1000);
		this.getVM().addShutdownHook(new ShutdownHook(this));
		
		/* Boot ended */
		this.startTime = this.getTime();
		this.logger.info(this, String.format("Booted in %d ms, ready for connections.", this.startTime - bootBegin));
		
		this.updatePidFile();
		return true;
	}
	
	/**
	 * Requests terminating the applications, then starts
	 * graceful shutdown
	 * @param message The reason for shutting down
	 */
	public synchronized void stop(String message)
	{
		// A second caller, such as the shutdown hook while the console stops the server, waits
		// here until the first halts the VM; once the flag is set, later calls return immediately.
		if (this.isShutdown)
			return;
		this.isShutdown = true;
		
		this.logger.info(this, String.format("Shutting down. (reason: %s)", message));
		
	    // Both listeners stop before the game manager shuts down; the net server is closed only
	    // after that.
	    this.rcon.stop();
		this.server.stop();
		this.gameMgr.shutdown();
		this.server.close();
		
		// Interrupts running scheduled tasks and drops queued ones.
		this.executor.shutdownNow();
		
		this.database.getPool().stopMonitor();
		this.database.getUpdateQueue().close();
		
		this.logger.info(this, "Shutdown completed.");
		
		// Halts with status 0 whatever the reason; exit() would block forever inside the shutdown hook.
		this.getVM().halt(0);
	}
	
	/**
	 * Writes the current process id to ixlevan.pid
	 */
	public void updatePidFile()
	{
		// The runtime name usually has the form "pid@host", e.g. "4321@srv" gives 4321; a
		// non-numeric prefix throws NumberFormatException out of this method.
		String processName = ManagementFactory.getRuntimeMXBean().getName();
		long processId = Long.parseLong(processName.split("@")[0]);
		
	    try (FileWriter fw = new FileWriter("ixlevan.pid"))
	    {
			// Overwrites ixlevan.pid in the working directory; a write failure is only printed.
			fw.write(Long.toString(processId));
		}
	    catch (IOException e)
	    {
			e.printStackTrace();
		}
	}
	
	/**
	 * Execute a scheduled task immediately
	 * @param task The task to be executed
	 */
	public void executeTask(Runnable task)
	{
		this.executor.execute(task);
	}
	
	/**
	 * Executes a scheduled task once after the specified time
	 * @param task The task to be executed
	 * @param delayMillis The absolute delay before execution, in milliseconds
	 */
	public void executeTask(Runnable task, long delayMillis)
	{
		this.executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Executes and schedules a specific task to be executed in an interval
	 * @param task The task to be executed
	 * @param intervalMillis The interval, in milliseconds
	 * @return The generated scheduled task entry. You can use this entry
	 * to query for the task completion, and also cancelling it. 
	 */
	public ScheduledTask scheduleTask(Runnable task, long intervalMillis)
	{
		// The first run is immediate. A late run delays the next one rather than overlapping it,
		// and an exception from the task ends the repetition.
		return new ScheduledTask(this.executor.scheduleAtFixedRate(task, 0, intervalMillis, TimeUnit.MILLISECONDS));
	}
	
	public final long getTime()
	{
		return currentTimeMillis();
	}
	
	public static long currentTimeMillis()
	{
		return java.lang.System.currentTimeMillis();
	}
	
	public String getVersionString()
	{
		return "ixlevan v2.0.1-dev 'Rocketman'";
	}
	
	public long getMemoryUsage()
	{
		Runtime vm = this.getVM();
		// Used heap in KiB: 64 MiB in use returns 65536.
		return (vm.totalMemory() - vm.freeMemory()) / 1024;
	}
	
	/**
	 * Gets the current system start time
	 * @return The start time
	 */
	public long getStartTime()
	{
		return this.startTime;
	}
	
	/**
	 * Gets the Java VM handling the system
	 * @return The VM instance
	 */
	public Runtime getVM()
	{
		return Runtime.getRuntime();
	}
	
	/**
	 * Gets the system logger
	 * @return The logger
	 */
	public Logger getLogger()
	{
		return this.logger;
	}
	
	/**
	 * Gets the system properties
	 * @return The properties box
	 */
	public PropertiesBox getProperties()
	{
		return this.properties;
	}
	
	/**
	 * Gets the system database instance
	 * @return The database instance
	 */
	public Database getDb()
	{
		return this.database;
	}
	
	/**
	 * Gets the system locale engine
	 * @return The locale engine
	 */
	public Locale getLocale()
	{
		return this.locale;
	}
	
	/**
	 * Gets the system RCON server
	 * @return The RCON server
	 */
	public RconServer getRCON()
	{
		return this.rcon;
	}
	
	/**
	 * Gets the system network server
	 * @return The net server
	 */
	public NetServer getServer()
	{
		return this.server;
	}
	
	/**
	 * Gets the system game manager
	 * @return The game manager
	 */
	public GameManager getGameMgr()
	{
		return this.gameMgr;
	}
	
	@Override
	public String toString()
	{
		return "System";
	}
	
	/**
	 * Created eagerly when the class initialises, so the constructor runs before any properties
	 * are loaded; start() supplies them later.
	 */
	private final static System instance = new System();	
	public final static System get()
	{
		return instance;
	}
}
