package ixlevan.util;

import java.util.concurrent.ScheduledFuture;

/**
 * A task scheduled by the system, which can be stopped.
 */
public class ScheduledTask
{
	private final ScheduledFuture<?> future;
	
	public ScheduledTask(ScheduledFuture<?> future)
	{
		this.future = future;
	}
	
	/**
	 * Cancels later runs; a run in progress finishes
	 */
	public void stop()
	{
		this.future.cancel(false);
	}
}
