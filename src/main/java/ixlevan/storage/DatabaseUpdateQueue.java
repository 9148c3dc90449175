package ixlevan.storage;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * While open, writes given to Database.execute run in order on one worker thread.
 */
public class DatabaseUpdateQueue implements Runnable
{
	private record Update(String sql, Object[] params)
	{
	}
	
	private static final Update END = new Update(null, null);
	
	private final Database db;
	private final BlockingQueue<Update> queue = new LinkedBlockingQueue<>();
	private Thread worker;
	
	DatabaseUpdateQueue(Database db)
	{
		this.db = db;
	}
	
	public synchronized void open()
	{
		if (this.worker != null)
			return;
		
		this.worker = new Thread(this, "DatabaseUpdateQueue");
		this.worker.start();
	}
	
	/**
	 * Runs what is left, then stops the worker; later writes run at once
	 */
	public synchronized void close()
	{
		if (this.worker == null)
			return;
		
		this.queue.add(END);
		try
		{
			this.worker.join();
		}
		catch (InterruptedException ex)
		{
		}
		this.worker = null;
	}
	
	/**
	 * @return <tt>false</tt> if the queue is closed and the caller must run the write itself
	 */
	synchronized boolean add(String sql, Object[] params)
	{
		if (this.worker == null)
			return false;
		
		this.queue.add(new Update(sql, params));
		return true;
	}
	
	@Override
	public void run()
	{
		try
		{
			for (Update update = this.queue.take(); update != END; update = this.queue.take())
				this.db.update(update.sql(), update.params(), false);
		}
		catch (InterruptedException ex)
		{
		}
	}
}
