/*
 * Tracks every connected game session, giving each connection a numeric id and making the new
 * session its handler. Sessions that have logged in are also indexed by user id and by lowercased
 * username. addAuthedSession fills both indexes and first ends any earlier session of the same
 * user, and removeAuthedSession empties them. endSession itself removes a session only from the id
 * map. start schedules the periodic ping check, and shutdown stops it and ends all sessions.
 * Notifications go only to logged-in sessions.
 */
package ixlevan.game.sessions;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.users.User;
import ixlevan.game.util.GameUtil;
import ixlevan.net.NetConnectionHandler;
import ixlevan.util.ScheduledTask;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class SessionManager extends GameComponent {
	/**
	 * Incremented before use, so the first session gets id 1; its value also sets the reseed
	 * cadence in startSession.
	 */
	private long sessionCounter = 0;
	private ConcurrentHashMap<Long,Session> sessions = new ConcurrentHashMap<>();
	/**
	 * Holds only logged-in sessions; kept in step with sessionsByUsername by addAuthedSession and
	 * removeAuthedSession.
	 */
	private ConcurrentHashMap<Integer,Session> sessionsByUserId = new ConcurrentHashMap<>();
	/**
	 * Keys are lowercased usernames, so lookups ignore case.
	 */
	private ConcurrentHashMap<String,Session> sessionsByUsername = new ConcurrentHashMap<>();
	
	private ScheduledTask pingPongChecker;
	
	public SessionManager(GameManager gameMgr) {
		super(gameMgr);
	}
	
	public void start() {
		// The property is in seconds and is multiplied by 1000 before scheduling, so the default
		// 60 becomes 60000.
		int interval = getSystem().getProperties().getInt("game.sessions.pingpong.interval", 60);
		this.pingPongChecker = getSystem().scheduleTask(new PingPongChecker(this), interval*1000);
	}
	
	public void shutdown() {
		// start must have run first, because pingPongChecker is assigned only there.
		this.pingPongChecker.stop();
		
		if (this.sessions.isEmpty()) {
			return;
		}
		
		getLogger().info(this, "Ending all sessions...");
		
		// Each session's onEnd runs before the maps are cleared.
		for (Session session : this.sessions.values()) {
			session.onEnd();
		}
		
		this.sessions.clear();
		this.sessionsByUserId.clear();
		this.sessionsByUsername.clear();
		
		getLogger().info(this, "All sessions ended.");
	}
	
	public void startSession(NetConnectionHandler conn) {
		// Pre-increment gives ids 1, 2, 3 and so on.
		Session session = new Session(++this.sessionCounter, conn, this);
		conn.setHandler(session);
		this.sessions.put(session.id, session);
		
		// Counter values 10, 20, 30 and so on trigger the reseed.
		if (this.sessionCounter % 10 == 0) {
			// reseed the shared random generator every 10 sessions
			GameUtil.reseedRandom();
		}
		
		getLogger().info(this, String.format("Session #%d joined from %s.",
				session.id, session.getConnection().getIpAddress()));
	}
	
	public void endSession(long sessionId, String reason) {
		// remove returns null for unknown or already removed ids, so a repeated call does nothing
		// and onEnd runs at most once for each removal.
		Session session = this.sessions.remove(sessionId);
		
		if (session == null) {
			return;
		}
		
		session.onEnd();
		getLogger().info(this, String.format("Session #%d ended. (reason: %s)", sessionId, reason));
	}
	
	public void addAuthedSession(Session session) {
		User user = session.getUser();
		
		// If user 5 logs in again, the older session is ended before the puts below overwrite both
		// entries with the new session.
		Session concurrent = this.sessionsByUserId.get(user.id);
		if (concurrent != null) {
			// user is logged in on another session of this game server,
			// end the concurrent session
			endSession(concurrent.id, "concurrent user login");
		}
		
		this.sessionsByUserId.put(user.id, session);
		this.sessionsByUsername.put(user.username.toLowerCase(), session);
		
		// The returned access log id is kept on the session so removeAuthedSession can log the
		// logout against it.
		int accessLogId = getGameMgr().getAccessCtrl().logUserLogin(user.id, session.getConnection().getIpAddress());
		session.setAccessLogId(accessLogId);
		
		getLogger().info(this, String.format("User #%d (%s, role: %s) logged in on session #%d.",
				user.id, user.username, user.role.name, session.id));
	}
	
	public void removeAuthedSession(Session session) {
		User user = session.getUser();
		
		// The username entry is dropped only when a user-id entry existed; the logout is logged
		// either way.
		if (this.sessionsByUserId.remove(user.id) != null) {
			this.sessionsByUsername.remove(user.username.toLowerCase());
		}
		
		getGameMgr().getAccessCtrl().logUserLogout(session.getAccessLogId());
		
		getLogger().info(this, String.format("User #%d (%s) logged out.", user.id, user.username));
	}
	
	public Session getSession(long sessionId) {
		return this.sessions.get(sessionId);
	}

	public Session getSessionByUserId(int userId) {
		return this.sessionsByUserId.get(userId);
	}

	public Session getSessionByUsername(String username) {
		return this.sessionsByUsername.get(username.toLowerCase());
	}
	
	public Collection<Session> getAllSessions() {
		// Returns the map's live values view, which reflects later changes.
		return this.sessions.values();
	}

	public void sendNotifToAll(String text) {
		sendNotifToAll(text, null);
	}

	public void sendNotifToAll(String text, String url) {
		// Iterates the user-id map, so sessions that have not logged in get nothing.
		for (Session session : this.sessionsByUserId.values()) {
			session.sendNotif(text, url, false);
		}
	}

	public int sessions() {
		return this.sessions.size();
	}
	
	public int authedSessions() {
		return this.sessionsByUserId.size();
	}
}
