package ixlevan.game.sessions;

import ixlevan.communication.messages.outgoing.handshake.PingMessageComposer;

/**
 * Each run ends the sessions that did not answer the last ping and pings the others.
 */
public class PingPongChecker implements Runnable {
	private final SessionManager sessionMgr;
	
	public PingPongChecker(SessionManager sessionMgr) {
		this.sessionMgr = sessionMgr;
	}
	
	@Override
	public void run() {
		for (Session session : this.sessionMgr.getAllSessions()) {
			if (!session.pongOk) {
				session.end("no answer to ping");
				continue;
			}
			
			session.pongOk = false;
			session.send(PingMessageComposer.compose());
		}
	}
}
