package ixlevan.game.sessions;

import ixlevan.System;
import ixlevan.communication.DeferredRequestHandler;
import ixlevan.communication.DeferredRequestHandlerExecutor;
import ixlevan.communication.EClientMessage;
import ixlevan.communication.RequestHandler;
import ixlevan.communication.RequestRegistry;
import ixlevan.communication.messages.outgoing.handshake.AuthenticationOKMessageComposer;
import ixlevan.communication.messages.outgoing.handshake.GenericErrorMessageComposer;
import ixlevan.communication.messages.outgoing.inventory.purse.CreditBalanceMessageComposer;
import ixlevan.communication.messages.outgoing.moderation.UserBannedMessageComposer;
import ixlevan.communication.messages.outgoing.navigator.DoorbellMessageComposer;
import ixlevan.communication.messages.outgoing.navigator.FlatAccessDeniedMessageComposer;
import ixlevan.communication.messages.outgoing.navigator.RoomRatingMessageComposer;
import ixlevan.communication.messages.outgoing.notifications.ActivityPointNotificationMessageComposer;
import ixlevan.communication.messages.outgoing.notifications.ActivityPointsMessageComposer;
import ixlevan.communication.messages.outgoing.notifications.BroadcastMessageComposer;
import ixlevan.communication.messages.outgoing.notifications.MOTDNotificationMessageComposer;
import ixlevan.communication.messages.outgoing.room.action.AvatarEffectMessageComposer;
import ixlevan.communication.messages.outgoing.room.action.CarryObjectMessageComposer;
import ixlevan.communication.messages.outgoing.room.action.DanceMessageComposer;
import ixlevan.communication.messages.outgoing.room.action.SleepMessageComposer;
import ixlevan.communication.messages.outgoing.room.chat.FloodControlMessageComposer;
import ixlevan.communication.messages.outgoing.room.chat.WhisperMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.FloorHeightMapMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.HeightMapMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ItemsMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.ObjectsMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.PublicRoomObjectsMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.RoomEventMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.RoomPropertyMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.RoomVisualizationSettingsMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.UserUpdateMessageComposer;
import ixlevan.communication.messages.outgoing.room.engine.UsersMessageComposer;
import ixlevan.communication.messages.outgoing.room.permissions.YouAreControllerMessageComposer;
import ixlevan.communication.messages.outgoing.room.permissions.YouAreOwnerMessageComposer;
import ixlevan.communication.messages.outgoing.room.session.CantConnectMessageComposer;
import ixlevan.communication.messages.outgoing.room.session.CloseConnectionMessageComposer;
import ixlevan.communication.messages.outgoing.room.session.OpenConnectionMessageComposer;
import ixlevan.communication.messages.outgoing.room.session.RoomReadyMessageComposer;
import ixlevan.communication.outgoing.availability.LoginFailedHotelClosedMessageComposer;
import ixlevan.core.Logger;
import ixlevan.game.GameManager;
import ixlevan.game.availability.AvailableAgainStatus;
import ixlevan.game.chatcommands.admin.TakeoverCommand;
import ixlevan.game.items.ItemInventory;
import ixlevan.game.items.pets.PetInventory;
import ixlevan.game.items.trading.Trade;
import ixlevan.game.messenger.InstantMessenger;
import ixlevan.game.moderation.ModerationBan;
import ixlevan.game.rooms.Room;
import ixlevan.game.rooms.RoomManager;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.game.rooms.items.wired.triggers.UserEntersRoomTrigger;
import ixlevan.game.rooms.navigator.FavoriteRoomList;
import ixlevan.game.rooms.navigator.RoomEvent;
import ixlevan.game.rooms.navigator.RoomEventManager;
import ixlevan.game.users.User;
import ixlevan.game.users.badges.BadgeInventory;
import ixlevan.game.users.effects.EffectInventory;
import ixlevan.net.NetConnectionHandler;
import ixlevan.net.protocol.ClientMessage;
import ixlevan.net.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance exists per network connection. user stays null until authenticate() succeeds. The
 * inventories, messenger, ignore list and rated-room list are created only in onLogin(), so their
 * getters return null before that.
 */
public class Session implements NetConnectionHandler.CommunicationHandler  {
	
    /**
     * Session ID.
     */
    public final long id;
    
    /**
     * Network connection handler of this session.
     */
    private NetConnectionHandler conn;

    /**
     * Time of the arrival of the last packet.
     */
    private long lastMsgTime;
	
    /**
     * Was the last ping answered?
     */
    public boolean pongOk;
    
    /**
     * Authenticated User instance
     */
    private User user;
    
    /**
     * Access log entry ID.
     */
    private int accessLogId;
    
    /**
     * Ignored users.
     * Key is the user ID, value is the name.
     */
    private Map<Integer, String> ignoredUsers;
    
    /**
     * Instant messenger of the user.
     */
    private InstantMessenger messenger;
    
    /**
     * Badge inventory of the user. 
     */
    private BadgeInventory badgeInventory;
    
    /**
     * Furniture inventory of the user.
     */
    private ItemInventory itemInventory;
    
    /**
     * Pet inventory of the user.
     */
    private PetInventory petInventory;
    
    /**
     * Effect inventory of the user.
     */
    private EffectInventory effectInventory;
    
    /**
     * Favorite guestrooms of the user.
     */
    private FavoriteRoomList favoriteRooms;
    
    /**
     * IDs of rooms rated by this user in this session.
     */
    private List<Integer> ratedRooms;
    
    /**
     * If non-null, the session is loaded in a room instance.
     */
    private RoomInstance roomInstance;
    
    /**
     * Room user instance wrapping this session, or null if the session is not in a room.
     */
    private RoomUser roomUser;
    
    /**
     * If non-null, the session has created the room event.
     */
    private RoomEvent roomEvent;
    
    /**
     * If non-null, the session is trading in an open trade.
     */
    private Trade trade;

    // ID of the room the session has been granted access to
    public int authenticatedRoomId;
    
    /**
     * Teleporter entry ID; if set, room access checks are skipped.
     */
    public int authenticatedTeleporterId;
    
    /**
     * If true, user has rung the doorbell and is waiting for an answer.
     */
	public boolean waitingForDoorbell;
    
    /**
     * Server time until which the session can't use the chat ("flood control"), or 0 if the flood control is not active.
     */
    public long chatTimeoutExpireTime;
    
    /**
     * Instance of master Session of this session, or null if the session is not controlled by another session.
     */
    public Session takeoverMaster;
    
    /**
     * Instance of slave Session of this session, or null if the session is not controlling/mirroring another session.
     */
    public Session takeoverSlave;
    
    /**
     * Create a new Session instance.
     */
    public Session(long id, NetConnectionHandler conn, SessionManager sessionMgr) {
    	
    	this.id = id;
    	this.conn = conn;
    	
    	// Starts true because no ping is outstanding yet.
    	this.pongOk = true;
    }
    
    /**
     * Terminate the session without reason.
     */
    public void onEnd() {

    	// close the connection
		conn.close();
    	
		// check if user was authenticated
		if (this.authenticated()) {
			
			// call the logout function
			onLogout();
			
            // The connection is already closed at this point. Logout and removal from the
            // authenticated sessions run only when a user was set, because onLogout() needs the
            // objects created at login.
            GameManager gameMgr = System.get().getGameMgr();
	    	SessionManager sessionMgr = gameMgr.getSessionMgr();
	    	sessionMgr.removeAuthedSession(this);
		}
    }
    
    /**
     * Terminate the session planned.
     * @param reason Reason for the connection end.
     */
    public void end(String reason) {
    	
    	// Ending goes through the SessionManager by ID, the same path onNetClose() uses.
    	SessionManager sessionMgr = System.get().getGameMgr().getSessionMgr();
    	sessionMgr.endSession(this.id, reason);
    }
    
    /**
     * Authenticate the session. This method will do user checks and the required prelogin work.
     * @param authTicket SSO ticket used.
     */
    public void authenticate(String authTicket) {
    	
    	// On a ban or a closed hotel, this method returns without ending the session. user stays
    	// null, so later messages other than InitCrypto and SSOTicket are dropped.
    	GameManager gameMgr = System.get().getGameMgr();

    	// use authticket to get a user instance
    	User user = gameMgr.getUserMgr().getUserByAuthTicket(authTicket);
    	if (user == null) {
    		this.end("invalid auth ticket");
    		return;
    	}
    	
    	// check if the user or ip has been banned
		List<ModerationBan> bans = gameMgr.getModerationCenter().getActiveBansForUserOrIp(user.id, this.conn.getIpAddress());
		// Only the first active ban is reported to the client.
		if (!bans.isEmpty()) {
			
			// get first ban
			ModerationBan ban = bans.get(0);
			this.send(UserBannedMessageComposer.compose(ban));
			
			return;
		}
		
		// reload user data that is required at this point
		user.rebuildRights();
		
    	// check if the user is allowed to login
		if (user.role == null || !user.rights.contains("fuse_login")) {
			// Rights were rebuilt just above because this check reads them.
			this.end(String.format("user #%d is not allowed to login because of insufficient role privileges", user.id));
			return;
		}
		
		// check availability calendar
		AvailableAgainStatus status = gameMgr.getAvailabilityMgr().getStatusForUser(user);
		if (status != null) {
			send(LoginFailedHotelClosedMessageComposer.compose(status.hour, status.minute));
			return;
		}
		
		// login allowed, set general data
    	this.user = user;
    	// user is set before registering and before onLogin(), because authenticated() and all the
    	// login work read it. updateLastOnline(true) follows the registering, which ends a concurrent
    	// session whose logout writes online=0; it is matched by updateLastOnline(false) in onLogout().
    	
    	// add session to manager
    	SessionManager sessionMgr = gameMgr.getSessionMgr();
    	// The authentication OK message goes out only after onLogin() has loaded everything.
    	sessionMgr.addAuthedSession(this);
    	this.user.updateLastOnline(true);
    	
    	// do the login work
    	this.onLogin();
    	
    	// send auth OK msg to the client
    	send(AuthenticationOKMessageComposer.compose());
    }
	
    /**
     * Run some functions when the user has logged in.
     * This should only be called from the authenticate().
     */
	private void onLogin() {
		
    	// Expects this.user to be set. Every inventory is newly built and reloaded here.
    	// ratedRooms starts empty on each login, so ratings are remembered only for this session.
    	GameManager gameMgr = System.get().getGameMgr();

    	// initialize ignore list
    	this.ignoredUsers = gameMgr.getUserMgr().getIgnoredUsersForUser(this.user.id);
		
		// prepare messenger
		this.messenger = new InstantMessenger(this);
		this.messenger.reload();
		
		// initialize badge inventory data
		this.badgeInventory = new BadgeInventory(this);
		this.badgeInventory.reload();
		
		// initialize furniture inventory data
		this.itemInventory = new ItemInventory(this);
		this.itemInventory.reload();
		
		// initialize pet inventory
		this.petInventory = new PetInventory(this);
		this.petInventory.reload();
		
		// initialize tags
		this.user.tags = gameMgr.getUserMgr().getTagsForUser(this.user.id);
		
		// initialize effect inventory
		this.effectInventory = new EffectInventory(this);
		this.effectInventory.reload();
		
		// load list of favorite rooms
		this.favoriteRooms = new FavoriteRoomList(this);
		this.favoriteRooms.reload();
		
		// create list for rated rooms to prevent multiple ratings
		this.ratedRooms = new ArrayList<Integer>();
		
		// load achievements
		this.user.achievements = gameMgr.getAchievementMgr().getAchievementsForUser(this.user.id);
	}

	/**
	 * Run some functions when the user has been logged out.
	 */
	private void onLogout() {
		
		// Leaving the room first logs the exit and ends any open trade. This must happen while the
		// messenger still exists, because clearRoom() updates its status.
		this.clearRoom();
		
		if (this.roomEvent != null) {
			
			RoomEventManager roomEventMgr = System.get().getGameMgr().getRoomEventMgr();
			roomEventMgr.removeEvent(this.roomEvent);
		}
		
		// Both takeover links are cut. The effect is reset to 0 only while the controlled user is
		// in a room.
		if (this.takeoverSlave != null) {
			
			// disconnect controlled user
			this.takeoverSlave.takeoverMaster = null;
			if (this.takeoverSlave.inRoom()) {
				
				// remove trail
				this.takeoverSlave.getEffectInventory().setCurrentEffect(0);
			}
			this.takeoverSlave = null;
		}
		if (this.takeoverMaster != null) {
			
			// the controller routes its own messages again
			this.takeoverMaster.takeoverSlave = null;
			this.takeoverMaster = null;
		}
		
		// notify friends that the user has disconnected
		this.messenger.offline();
		
		// remove all items from inventory
		this.itemInventory.clear();
		
		// Badges are saved only when requiresSave() reports it, and always before the inventory is
		// cleared. The item inventory is cleared here without saving.
		if (this.badgeInventory.requiresSave()) {
			this.badgeInventory.save();
		}
		
		this.badgeInventory.clear();
		
		this.user.updateLastOnline(false);
		this.user.saveMisc();
	}

    /**
     * Attempt to access a room instance.
     * @param roomId Room ID.
     * @param password Password for password-protected rooms.
     */
	public void tryGetRoomAccess(int roomId, String password) {
		
		// room access isn't allowed without clearing current room first
		this.clearRoom();
		
		// clearRoom() above has already left any current room, so every failed attempt ends with
		// the session in no room.
		RoomManager roomMgr = System.get().getGameMgr().getRoomMgr();
		RoomInstance room = roomMgr.getRoomInstance(roomId, true);
		if (room == null) {
			// not existent
			return;
		}
		
		// tell the client to open the flat connection
		if (room.getInfo().isGuestRoom()) {
			this.send(OpenConnectionMessageComposer.compose());
		}
		
		// room owner, users who may enter any room or users coming through a teleporter skip all access checks
		boolean skipAccessChecks = this.user.id == room.getInfo().ownerId || this.user.rights.contains("fuse_can_enter_any_room") || (this.authenticatedTeleporterId > 0);
		
		// A positive teleporter ID bypasses the full-room, ban, password and doorbell checks.
		if (!skipAccessChecks) {
			
			// perform access checks
			int errorCode = 0;
			
			// Code 1 means full and 4 means banned. The ban is checked only when the room still
			// has free places.
			if (room.getInfo().usersNow >= room.getInfo().usersMax) {
				
				// is the room full?
				if (!this.user.rights.contains("fuse_enter_full_rooms")) {
					errorCode = 1;
				}
			}
			else if (room.userIsBanned(this.user.id)) {
				
				// user is banned
				errorCode = 4;
			}
			
			if (errorCode != 0) {
				
				this.send(CantConnectMessageComposer.compose(errorCode));
				this.kickFromRoom();
				return;
			}
			
			// check for room password if the room is protected
			if (room.getInfo().state == 2 && !room.getInfo().password.equals(password)) {
				
				// State 2 needs an exact, case-sensitive match with the stored password. A
				// mismatch sends this error and closes the room connection.
				this.sendGenericError(-100002);
				this.kickFromRoom();
				return;
			}
			
			// handle doorbell for locked rooms
			if (room.getInfo().state == 1) {
				
				// The method returns without setting authenticatedRoomId. The session waits with
				// waitingForDoorbell set, or is kicked when ringDoorbell() returns false.
				if (room.ringDoorbell(this)) {
			    	
					this.waitingForDoorbell = true;
					this.send(DoorbellMessageComposer.compose(null));
				}
				else {
			    	
					// nobody can answer the doorbell
					this.send(FlatAccessDeniedMessageComposer.compose());
					this.kickFromRoom();
				}
				
				return;
			}
		}
		
		// Set only after every check has passed or been skipped.
		this.authenticatedRoomId = roomId;
		
		// to room directly
		this.goToRoom(roomId);
		
	}
	
	/**
	 * Enter the room with given ID. Does not do any access checks!
	 */
	public void goToRoom(int roomId) {
		
		// get room instance (there's a similar call in tryGetRoomAccess()...)
		RoomManager roomMgr = System.get().getGameMgr().getRoomMgr();
		RoomInstance instance = roomMgr.getRoomInstance(roomId, false);
		if (instance == null) {
			// room not loaded
			return;
		}
		
		// send initial room ready data
		this.roomInstance = instance; // set room instance
		// roomInstance is set here, but roomUser is set only by addSession(). inRoom() therefore
		// stays false while the map, items and users are sent.
		this.send(RoomReadyMessageComposer.compose(instance));
		
		// send room's height map and floorplan message
		this.send(HeightMapMessageComposer.compose(instance));
		this.send(FloorHeightMapMessageComposer.compose(instance));
		
		// send flood control data if active
		if (this.chatTimeoutExpireTime > 0) {
			
			// Whole seconds left, truncated. For example, 1500 ms gives 1, and less than a second
			// gives 0, so nothing is sent.
			int remainingSeconds = (int)((this.chatTimeoutExpireTime - System.currentTimeMillis()) / 1000);
			if (remainingSeconds > 0) {
				this.send(FloodControlMessageComposer.compose(remainingSeconds));
			}
		}
		
		Room room = instance.getInfo();
		
		if (room.isPublicRoom()) {
			
			// send public room objects
			this.send(PublicRoomObjectsMessageComposer.compose(instance.getFloorItems()));
		}
		else if (room.isGuestRoom()) {
			
			// send room decoration properties
			if (!room.wallpaper.isEmpty()) {
				this.send(RoomPropertyMessageComposer.compose("wallpaper", room.wallpaper));
			}
			if (!room.floor.isEmpty()) {
				this.send(RoomPropertyMessageComposer.compose("floor", room.floor));
			}
			if (!room.landscape.isEmpty()) {
				this.send(RoomPropertyMessageComposer.compose("landscape", room.landscape));
			}
			
			// send room event if there is one active
			if (instance.getEvent() != null) {
				this.send(RoomEventMessageComposer.compose(instance.getEvent()));
			}
			
			// send rating; -1 if not rated yet and not owned, so the user can rate
			if (!this.getRatedRooms().contains(room.id) && this.getUser().id != room.ownerId) {
				// -1 lets the user rate the room. The owner and users who rated it in this session
				// get the stored rating instead.
				this.send(RoomRatingMessageComposer.compose(RoomRatingMessageComposer.NOT_RATED_YET));
			}
			else {
				this.send(RoomRatingMessageComposer.compose(room.rating));
			}
			
			this.send(RoomVisualizationSettingsMessageComposer.compose(room));
			
			// send flat items data
			this.send(ObjectsMessageComposer.compose(instance.getFloorItems()));
			this.send(ItemsMessageComposer.compose(instance.getWallItems()));
		}
		
		// Sent before this session joins, so the list holds only avatars already present.
		this.send(UsersMessageComposer.compose(instance.getAllAvatars()));
		
		// finally try to enter the room
		this.roomUser = instance.addSession(this);
		
		// On failure roomInstance is already set. kickFromRoom() goes through clearRoom(), which
		// calls removeSession() and resets it.
		if (this.roomUser == null) {
			// room entry failed
			this.kickFromRoom();
			return;
		}
		
		// execute user enters room triggers
		UserEntersRoomTrigger.executeTriggers(this);
		
		// update messenger status after entering
		this.messenger.updateStatus(false);
		
		// send room permissions
		this.sendRoomPermissions();
		
		// Sent after joining. The sleep, dance, carried item and effect state of every present
		// user is then replayed to the new client.
		this.send(UserUpdateMessageComposer.compose(instance.getAllAvatars()));
		for (RoomUser user : instance.getAllUsers()) {
			
			if (user.isAsleep) {
				this.send(SleepMessageComposer.compose(user));
			}
			
			if (user.danceId > 0) {
				this.send(DanceMessageComposer.compose(user));
			}
			
			if (user.isCarryingItem()) {
				this.send(CarryObjectMessageComposer.compose(user));
			}
			
			if (user.getCurrentEffect() > 0) {
				this.send(AvatarEffectMessageComposer.compose(user));
			}
		}
		
		// Logged only after a successful join. clearRoom() logs the matching exit.
		roomMgr.logRoomEntry(this.user.id, this.roomInstance.getInfo().id);
	}
	
	/**
	 * Clears the room from the session.
	 */
	private void clearRoom() {
		
		// keep the authenticated room ID when entering through a teleporter
		if (this.authenticatedTeleporterId == 0) this.authenticatedRoomId = 0;
		
		// remove room session from room
		if (this.roomInstance != null) {
			
			// Runs only while an instance is set, so calling clearRoom() outside a room only
			// resets authenticatedRoomId.
			RoomManager roomMgr = System.get().getGameMgr().getRoomMgr();
			roomMgr.logRoomExit(this.user.id, this.roomInstance.getInfo().id);
			
			if (this.trade != null) {
				
				// The trade ends before the session is removed from the instance.
				this.trade.end(this);
				this.trade = null;
			}
			
			this.roomInstance.removeSession(this);
			this.roomInstance = null;
		
			this.roomUser = null;
			
			// update messenger status after leaving
			this.messenger.updateStatus(false);
		}
	}
	
	/**
	 * Kick the session out of the room and show a notification to the user.
	 */
	public void kickFromRoom() {
		
		this.kickFromRoom(null);
	}
	
	/**
	 * Kick the session out of the room and show a notification to the user.
	 */
	public void kickFromRoom(String notificationMessage) {
		
		this.kickFromRoom(notificationMessage, false);
	}
	
	/**
	 * Kick the session out of the room and show a notification to the user.
	 */
	public void kickFromRoom(String notificationMessage, boolean isCaution) {
		
		// The close-connection message is sent even when the session was in no room. A notice
		// follows only for a non-empty message.
		this.clearRoom();
		
		// tell client to go back to nav
		this.send(CloseConnectionMessageComposer.compose());
		if (notificationMessage != null && !notificationMessage.isEmpty()) {
			this.sendNotif(notificationMessage, isCaution);
		}
	}
	
    /**
     * Called when a new Client message arrives.
     * @param msg Client message.
     */
	@Override
	public void onNetNewMessage(ClientMessage msg) {
		
		Logger logger = System.get().getLogger();
		
		// Updated before any filtering, so dropped and forwarded messages still count as activity.
		this.lastMsgTime = System.get().getTime(); // server time, handled by System object
		
		// handle malformed msgs
		if (msg.contains((byte) 1)) {
			
			// Any byte of value 1 in a message ends the session and blacklists its IP address.
			this.end("MSG_EOF detected in incoming message");
			System.get().getServer().blacklistIp(this.conn.getIpAddress(), "MSG_EOF");
			
			return;
		}
		
		// drop messages of unauthenticated sessions, except InitCrypto and SSOTicket
		if (!this.authenticated() && msg.type != EClientMessage.InitCrypto && msg.type != EClientMessage.SSOTicket) {			
			return;
		}
		
		// if this session controls another session, forward the msg to it, except for the stop messages
		if (this.takeoverSlave != null) {
			
			// detect if this msg is handled normally
			boolean routeNormally = (msg.type == EClientMessage.Pong || 
					(msg.type == EClientMessage.Chat && msg.getBody().contains(TakeoverCommand.STOP_BODY))
			);
			
			// forward to the controlled session and stop routing normally
			if (!routeNormally) {
				
				// The forwarded message runs through the controlled session's own
				// onNetNewMessage(), so its filters apply and its lastMsgTime is updated. If that
				// connection is closed, the message is dropped. Pong, and Chat containing the stop
				// body, stay with the controller.
				if (this.takeoverSlave.getConnection().isOpen()) {
					this.takeoverSlave.onNetNewMessage(msg);
				}
				
				return;
			}
		}
		
		// try to get the requested msg handler
		String msgTitle = RequestRegistry.getRequestName(msg.type);
		RequestHandler handler = RequestRegistry.getRequestHandler(msg.type);
		
		if (handler != null) {
			
			logger.debug(this, "<-- "+msg.toString() + " ("+msgTitle+")");
			
			try {
				if (handler instanceof DeferredRequestHandler) {
					DeferredRequestHandlerExecutor.submit(this, msg, (DeferredRequestHandler)handler);
				} else {
					handler.handle(this, msg);					
				}
			}
			catch (Exception ex) {
				
				// A failing handler is only logged, and the session stays open.
				logger.error(this, String.format("Error handling msg #%d (\"%s\").", msg.type, msgTitle), ex);
			}
		}
		else {
			
			logger.debug(this, "<-- "+msg.toString());
			logger.debug(this, String.format("RequestRegistry misses #%d. (\"%s\" -> %s)", msg.type, msg.header(), msgTitle));
		}
	}

	/**
	 * Called when the network connection is closed.
	 */
	@Override
    public void onNetClose(String reason) {
 	
		// remove the session from the manager to free resources
    	SessionManager sessionMgr = System.get().getGameMgr().getSessionMgr();
    	// Same path as end(). The manager takes care of removing this session.
    	sessionMgr.endSession(this.id, reason);
    }
    
	/**
	 * Send a message to the client.
	 */
    public void send(ServerMessage msg) {
    	
    	System.get().getLogger().debug(this, "--> " + msg.toString());
    	
    	// send through network handler
    	this.conn.send(msg);
    }
    
    public void sendGenericError(int errorId){
    	this.send(GenericErrorMessageComposer.compose(errorId));
    }
    
    public void sendNotif(String message) {
    	this.sendNotif(message, null, false);
    }
    public void sendNotif(String message, boolean isCaution) {
    	this.sendNotif(message, null, isCaution);
    }
    public void sendNotif(String message, String link, boolean isCaution) {
    	
    	this.send(BroadcastMessageComposer.compose(message));
    }
    public void sendSystemNotif(String notificationMessage) {
    	
		this.send(MOTDNotificationMessageComposer.compose(notificationMessage));
	}
    public void sendWhisperNotif(String message) {
    	// Dropped silently when the session is in no room.
    	if(this.inRoom()) this.send(WhisperMessageComposer.compose(this.getRoomUser(), message));
    }
    
    public void sendCreditBalance() {
    	this.send(CreditBalanceMessageComposer.compose(this.user));
    }
    
    public void sendPixelBalance() {
    	// Sends the pixel notification with 0 added, which shows only the current balance.
    	this.sendPixelsAddedNotif(0);
    }
    
    public void sendPixelsAddedNotif(int pixelsAdded) {
    	this.send(ActivityPointNotificationMessageComposer.compose(this.user.pixels, pixelsAdded));
    }
    
    public void sendPearlBalance() {
    	this.send(ActivityPointsMessageComposer.compose(this.user.pixels, this.user.pearls));
    }
    
    /**
     * Sends room user rights msgs based on the room rights of the session. Should only be called when the session is
     * present in a room.
     */
    public void sendRoomPermissions() {
    	
    	// Both messages are sent when the user has both rights. Nothing is sent outside a room.
    	if (this.roomUser != null) {
    		
	    	// controller rights
	    	if (this.roomUser.hasRoomRights) {
	    		this.send(YouAreControllerMessageComposer.compose());
	    	}
	    	
	    	// full room rights (key)
	    	if (this.roomUser.hasRoomOwner) {
	    		this.send(YouAreOwnerMessageComposer.compose());
	    	}
    	}
    }
    
    public NetConnectionHandler getConnection() {
    	
    	return this.conn;
    }
    
    public long getLastMsgTime() {
    	
    	return this.lastMsgTime;
    }
    
    /**
     * Check if the session is authenticated.
     */
    public boolean authenticated() {
    	
    	if (this.user != null) {
    		return true;
    	}
    	else {
    		return false;    		
    	}
    }
    public User getUser() {
    	
    	return this.user;
    }
    
    public int getAccessLogId() {
		return accessLogId;
	}
    
    public void setAccessLogId(int id) {
    	
    	// Only the first non-zero ID is kept. Later calls are ignored, and passing 0 leaves it
    	// unset.
    	if (this.accessLogId == 0) {
    		this.accessLogId = id;
    	}
	}
    
	public Map<Integer, String> getIgnoredUsers() {
    	
    	return this.ignoredUsers;
    }
    public boolean hasIgnoredUser(int userId) {
    	
    	// Valid only after login, because the map is null until onLogin().
    	return this.ignoredUsers.containsKey(userId);
    }
    public InstantMessenger getMessenger() {
    	
    	return this.messenger;
    }
    public BadgeInventory getBadgeInventory() {
    	
    	return this.badgeInventory;
    }
    public ItemInventory getItemInventory() {
    	
    	return this.itemInventory;
    }
    public PetInventory getPetInventory() {
    	
		return this.petInventory;
	}
    public EffectInventory getEffectInventory() {
    	
		return this.effectInventory;
	}
    public FavoriteRoomList getFavoriteRooms() {
    	
    	return this.favoriteRooms;
    }
    public List<Integer> getRatedRooms() {
    	
		return ratedRooms;
	}
    
    /**
     * Check if the session is currently using a room instance.
     */
    public boolean inRoom() {
    	
    	// Both fields must be set. During goToRoom() the instance is set before roomUser, so this
    	// returns false until the join succeeds.
    	if (this.roomInstance != null && this.roomUser != null) {
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    
    /**
     * Get the room instance the session is currently using.
     * Returns null if the user is not in a room.
     */
    public RoomInstance getRoomInstance() {
    	
		return roomInstance;
	}
    
    /**
     * Get the roomuser instance of this session.
     */
    public RoomUser getRoomUser() {
    	
    	return this.roomUser;
    }

    public RoomEvent getRoomEvent() {
		return roomEvent;
	}
    public void setRoomEvent(RoomEvent event) {
		this.roomEvent = event;
	}
    
    public boolean isTrading() {
		if (this.trade != null) {
			return true;
		}
		return false;
	}
    public Trade getTrade() {
		return trade;
	}
    public void setTrade(Trade trade) {
		this.trade = trade;
	}

	@Override
	public String toString() {
		return "Session #"+this.id;
	}

}
