package ixlevan.communication;

import ixlevan.game.sessions.Session;
import ixlevan.net.protocol.ClientMessage;
import ixlevan.util.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DeferredRequestHandler execution object
 * <p>
 * This class provides on-demand request handler submission
 */
public final class DeferredRequestHandlerExecutor
{
	//Thread pool
	private final static ExecutorService executor =
			Executors.newCachedThreadPool(new NamedThreadFactory("DeferredRequestHandler #%d"));
	
	/**
	 * Executes a {@link DeferredRequestHandler} instance
	 * @param session The session requesting the action
	 * @param request The client message to be handled
	 * @param handler The DeferredRequestHandler instance to be used
	 */
	public static final void submit(Session session, ClientMessage request, DeferredRequestHandler handler)
	{
		// Cached pool: a new thread is made whenever none is idle, with no upper bound. The
		// returned Future is discarded; the task logs an exception from the handler itself.
		executor.submit(new ExecutorTask(session, request, handler));
	}
	
	//Execution task class
	private static final class ExecutorTask implements Runnable
	{
		//Task variables
		private final Session session;
		private final ClientMessage request;
		private final DeferredRequestHandler handler;
		
		/**
		 * Creates a new request handler execution task
		 * @param session The session requesting the action
		 * @param request The client message to be handled
		 * @param handler The handler to run
		 */
		public ExecutorTask(Session session, ClientMessage request, DeferredRequestHandler handler)
		{
			this.session = session;
			this.request = request;
			this.handler = handler;
		}
		
		@Override
		public final void run()
		{
			// Runs on a pool thread, so handlers submitted for one session can run at the same
			// time. A failing handler is only logged, as in Session.
			try
			{
				this.handler.handle(this.session, this.request);
			}
			catch (Exception ex)
			{
				ixlevan.System.get().getLogger().error(this.session, String.format("Error handling msg #%d.", this.request.type), ex);
			}
		}
	}
}
