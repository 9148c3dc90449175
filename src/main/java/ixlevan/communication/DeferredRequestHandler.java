package ixlevan.communication;

/**
 * Interface for requests with a delay in handling time.
 * Requests that implement this will by default be handled on a new thread
 */
public interface DeferredRequestHandler extends RequestHandler { }
