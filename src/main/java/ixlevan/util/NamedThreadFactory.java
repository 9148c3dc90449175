package ixlevan.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each new thread after a format with a %d counter, e.g. "Worker #%d" gives "Worker #1".
 */
public class NamedThreadFactory implements ThreadFactory
{
	private final String format;
	private final AtomicInteger counter = new AtomicInteger();
	
	public NamedThreadFactory(String format)
	{
		this.format = format;
	}
	
	@Override
	public Thread newThread(Runnable task)
	{
		return new Thread(task, String.format(this.format, this.counter.incrementAndGet()));
	}
}
