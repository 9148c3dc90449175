package ixlevan.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes log lines of the form "[time] [LEVEL] source: message" to stdout and, after
 * setDatedOutputFile(), also to logs/yyyy-MM-dd.log. The only class that prints.
 */
public class Logger
{
	public enum ELogLevel
	{
		Debug, Info, Warning, Error
	}
	
	private ELogLevel minImportance = ELogLevel.Info;
	private boolean dumpStackTraces;
	private PrintWriter file;
	
	public void setMinImportance(ELogLevel level)
	{
		this.minImportance = level;
	}
	
	public void setDumpStackTraces(boolean dump)
	{
		this.dumpStackTraces = dump;
	}
	
	/**
	 * Also writes every line to logs/<date>.log, named after today's date
	 */
	public synchronized void setDatedOutputFile()
	{
		File dir = new File("logs");
		dir.mkdirs();
		try
		{
			this.file = new PrintWriter(new FileWriter(new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log"), true), true);
		}
		catch (IOException ex)
		{
			this.error(this, "Could not open the log file.", ex);
		}
	}
	
	public void debug(Object source, String msg)
	{
		this.log(ELogLevel.Debug, source, msg, null);
	}
	
	public void info(Object source, String msg)
	{
		this.log(ELogLevel.Info, source, msg, null);
	}
	
	public void warning(Object source, String msg)
	{
		this.log(ELogLevel.Warning, source, msg, null);
	}
	
	public void warning(Object source, String msg, Throwable ex)
	{
		this.log(ELogLevel.Warning, source, msg, ex);
	}
	
	public void error(Object source, String msg)
	{
		this.log(ELogLevel.Error, source, msg, null);
	}
	
	public void error(Object source, String msg, Throwable ex)
	{
		this.log(ELogLevel.Error, source, msg, ex);
	}
	
	/**
	 * Writes one line; an exception adds its stack trace when stack traces are dumped, else only
	 * its description.
	 */
	private synchronized void log(ELogLevel level, Object source, String msg, Throwable ex)
	{
		if (level.compareTo(this.minImportance) < 0)
			return;
		
		String line = String.format("[%s] [%s] %s: %s", new SimpleDateFormat("HH:mm:ss").format(new Date()),
				level.name().toUpperCase(), source, msg);
		if (ex != null && this.dumpStackTraces)
		{
			StringWriter trace = new StringWriter();
			ex.printStackTrace(new PrintWriter(trace));
			line += java.lang.System.lineSeparator() + trace.toString().trim();
		}
		else if (ex != null)
			line += " (" + ex + ")";
		
		java.lang.System.out.println(line);
		if (this.file != null)
			this.file.println(line);
	}
}
