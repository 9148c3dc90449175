package ixlevan.core;

import ixlevan.System;

/**
 * Registered with the VM: stops the system when the process is asked to end (e.g. SIGTERM).
 */
public class ShutdownHook extends Thread
{
	private final System system;
	
	public ShutdownHook(System system)
	{
		super("ShutdownHook");
		this.system = system;
	}
	
	@Override
	public void run()
	{
		this.system.stop("process termination");
	}
}
