package ixlevan.game;

import ixlevan.System;
import ixlevan.SystemComponent;
import ixlevan.game.access.AccessControl;
import ixlevan.game.availability.AvailabilityManager;
import ixlevan.game.catalog.Catalog;
import ixlevan.game.chatcommands.ChatCommandManager;
import ixlevan.game.chatlog.ChatlogService;
import ixlevan.game.help.HelpTool;
import ixlevan.game.items.ItemManager;
import ixlevan.game.moderation.ModerationCenter;
import ixlevan.game.rooms.RoomManager;
import ixlevan.game.rooms.navigator.RoomEventManager;
import ixlevan.game.rooms.navigator.RoomNavigator;
import ixlevan.game.sessions.SessionManager;
import ixlevan.game.users.UserManager;
import ixlevan.game.users.achievements.AchievementManager;
import ixlevan.game.users.effects.EffectExpirationChecker;

/**
 * Owns every game component. The components are created with the system, loaded by reload() and
 * started by start().
 */
public class GameManager extends SystemComponent
{
	private final SessionManager sessionMgr;
	private final UserManager userMgr;
	private final AccessControl accessCtrl;
	private final AvailabilityManager availabilityMgr;
	private final ModerationCenter moderationCenter;
	private final ItemManager itemMgr;
	private final Catalog catalog;
	private final RoomManager roomMgr;
	private final RoomNavigator navigator;
	private final RoomEventManager roomEventMgr;
	private final AchievementManager achievementMgr;
	private final ChatCommandManager chatCmdMgr;
	private final ChatlogService chatlogSvc;
	private final HelpTool helpTool;
	
	/**
	 * Creates the game manager and its components
	 * @param system The owning system
	 */
	public GameManager(System system)
	{
		super(system);
		this.sessionMgr = new SessionManager(this);
		this.userMgr = new UserManager(this);
		this.accessCtrl = new AccessControl(this);
		this.availabilityMgr = new AvailabilityManager(this);
		this.moderationCenter = new ModerationCenter(this);
		this.itemMgr = new ItemManager(this);
		this.catalog = new Catalog(this);
		this.roomMgr = new RoomManager(this);
		this.navigator = new RoomNavigator(this);
		this.roomEventMgr = new RoomEventManager(this);
		this.achievementMgr = new AchievementManager(this);
		this.chatCmdMgr = new ChatCommandManager(this);
		this.chatlogSvc = new ChatlogService(this);
		this.helpTool = new HelpTool(this);
	}
	
	/**
	 * Loads the data of every component from the database
	 */
	public void reload()
	{
		this.accessCtrl.reload();
		this.itemMgr.reloadDefinitions();
		this.catalog.reload();
		this.navigator.reload();
		this.achievementMgr.reload();
		this.chatCmdMgr.reload();
		this.helpTool.reload();
	}
	
	/**
	 * Starts the components that run on their own
	 */
	public void start()
	{
		this.userMgr.start();
		this.sessionMgr.start();
		this.chatlogSvc.start();
		this.roomMgr.start();
		this.getSystem().scheduleTask(new EffectExpirationChecker(this.sessionMgr), 5000);
	}
	
	/**
	 * Ends every session, unloads every room and flushes the chat log
	 */
	public void shutdown()
	{
		this.sessionMgr.shutdown();
		this.roomMgr.shutdown();
		this.chatlogSvc.shutdown();
		// The service's thread flushes on its own; this flush makes sure the log is written before
		// the process ends.
		this.chatlogSvc.processQueue();
	}
	
	public SessionManager getSessionMgr()
	{
		return this.sessionMgr;
	}
	
	public UserManager getUserMgr()
	{
		return this.userMgr;
	}
	
	public AccessControl getAccessCtrl()
	{
		return this.accessCtrl;
	}
	
	public AvailabilityManager getAvailabilityMgr()
	{
		return this.availabilityMgr;
	}
	
	public ModerationCenter getModerationCenter()
	{
		return this.moderationCenter;
	}
	
	public ItemManager getItemMgr()
	{
		return this.itemMgr;
	}
	
	public Catalog getCatalog()
	{
		return this.catalog;
	}
	
	public RoomManager getRoomMgr()
	{
		return this.roomMgr;
	}
	
	public RoomNavigator getNavigator()
	{
		return this.navigator;
	}
	
	public RoomEventManager getRoomEventMgr()
	{
		return this.roomEventMgr;
	}
	
	public AchievementManager getAchievementMgr()
	{
		return this.achievementMgr;
	}
	
	public ChatCommandManager getChatCmdMgr()
	{
		return this.chatCmdMgr;
	}
	
	public ChatlogService getChatlogSvc()
	{
		return this.chatlogSvc;
	}
}
