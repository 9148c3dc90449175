/*
 * Builds the command table on reload, keying each handler by a word taken from its class name, and
 * turns ":word args" chat lines into handler calls. tryHandleCommand first lets an active takeover
 * end, then looks up the word, checks the user's right, splits the arguments to the handler's
 * count and sends any GameError back as a notification. Reload replaces the whole map through the
 * volatile field, so a lookup sees either the old table or the finished new one.
 */
package ixlevan.game.chatcommands;

import ixlevan.core.Locale;
import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.chatcommands.admin.TakeoverCommand;
import ixlevan.game.chatcommands.core.AboutCommand;
import ixlevan.game.chatcommands.core.HelpCommand;
import ixlevan.game.chatcommands.core.StatsCommand;
import ixlevan.game.chatcommands.moderation.RoomAlertCommand;
import ixlevan.game.chatcommands.moderation.RoomKickCommand;
import ixlevan.game.chatcommands.moderation.UserAlertCommand;
import ixlevan.game.chatcommands.moderation.UserKickCommand;
import ixlevan.game.chatcommands.room.PickAllCommand;
import ixlevan.game.chatcommands.room.SetRollerIntervalCommand;
import ixlevan.game.chatcommands.room.TeleportCommand;
import ixlevan.game.chatcommands.room.UnloadCommand;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Knows every chat command by its word and runs the ":word args" chat messages of users who may
 * use them.
 */
public class ChatCommandManager extends GameComponent
{
	/**
	 * Insertion order is kept, so getAllCommands returns the commands in registration order.
	 */
	private volatile Map<String, ChatCommandHandler> commands = new LinkedHashMap<>();
	
	public ChatCommandManager(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	/**
	 * Registers every command
	 */
	public void reload()
	{
		Map<String, ChatCommandHandler> commands = new LinkedHashMap<>();
		
		register(commands, new AboutCommand(), 0, "", "Shows information about the server.", null);
		register(commands, new HelpCommand(), 1, "[command]", "Lists your commands, or explains one of them.", null);
		register(commands, new StatsCommand(), 0, "", "Shows server statistics.", null);
		register(commands, new RoomAlertCommand(), 1, "<message>", "Sends a message to everyone in this room.", "cmd_roomalert");
		register(commands, new RoomKickCommand(), 1, "<message>", "Kicks every user of lower rank out of this room.", "cmd_roomkick");
		register(commands, new UserAlertCommand(), 2, "<username> <message>", "Sends a message to a user.", "cmd_useralert");
		register(commands, new UserKickCommand(), 2, "<username> <message>", "Kicks a user out of his room.", "cmd_userkick");
		register(commands, new PickAllCommand(), 0, "", "Picks up every item of your room.", null);
		register(commands, new SetRollerIntervalCommand(), 1, "<milliseconds>", "Sets how often the rollers of this room move.", "cmd_setrollerinterval");
		register(commands, new TeleportCommand(), 0, "", "Switches teleporting to the tile you click on or off.", "cmd_teleport");
		register(commands, new UnloadCommand(), 0, "", "Unloads your room.", null);
		register(commands, new TakeoverCommand(), 1, "<username>",
				Locale._I("Controls a user until you say %s.", TakeoverCommand.STOP_BODY), "cmd_takeover");
		
		this.commands = commands;
		getLogger().info(this, String.format("Loaded %d chat commands.", commands.size()));
	}
	
	private static void register(Map<String, ChatCommandHandler> commands, ChatCommandHandler cmd, int argumentCount,
			String usage, String description, String requiredRight)
	{
		// Example: "TakeoverCommand" is lowercased to "takeovercommand", and the trailing
		// "command" is cut off, leaving "takeover". A class name without that ending keeps its
		// whole lowercased name.
		String word = cmd.getClass().getSimpleName().toLowerCase().replaceFirst("command$", "");
		
		cmd.command = word;
		cmd.argumentCount = argumentCount;
		// With an empty usage, ":about " is trimmed to ":about".
		cmd.usage = (":" + word + " " + Locale._I(usage)).trim();
		cmd.description = Locale._I(description);
		cmd.requiredRight = requiredRight;
		// A second handler that yields the same word replaces the first.
		commands.put(word, cmd);
	}
	
	/**
	 * Runs a chat message as a command when it is one the user may use
	 * @return False when the message is to be spoken as chat
	 */
	public boolean tryHandleCommand(Session session, String message)
	{
		// This runs before the ":" test: while a takeover is active, any message containing
		// STOP_BODY ends it and is not spoken.
		if (TakeoverCommand.tryStop(session, message))
			return true;
		
		if (!message.startsWith(":"))
			return false;
		
		// Example: ":useralert Bob hi there" gives ["useralert", "Bob hi there"].
		String[] parts = message.substring(1).split(" ", 2);
		ChatCommandHandler cmd = this.getCommand(parts[0]);
		
		// Unknown commands and commands the user lacks the right for return false, so the text is
		// spoken as ordinary chat.
		if (cmd == null || !cmd.isAccessibleTo(session.getUser()))
			return false;
		
		// the last argument takes the rest of the line, missing ones are empty
		String[] args = new String[cmd.argumentCount];
		Arrays.fill(args, "");
		
		// A command that takes no arguments ignores any trailing text.
		if (args.length > 0 && parts.length > 1 && !parts[1].trim().isEmpty())
		{
			// The split limit keeps the rest of the line in the last argument. With two arguments,
			// "Bob   hi there" becomes ["Bob", "hi there"]. Fewer words leave the remaining slots
			// as "".
			String[] given = parts[1].trim().split(" +", args.length);
			java.lang.System.arraycopy(given, 0, args, 0, given.length);
		}
		
		try
		{
			cmd.handle(session, args);
		}
		catch (GameError ex)
		{
			// A GameError is shown to the user, and the message still counts as handled.
			session.sendNotif(ex.getMessage());
		}
		
		return true;
	}
	
	public Collection<ChatCommandHandler> getAllCommands()
	{
		return this.commands.values();
	}
	
	/**
	 * @return The command with the word (any case), or null
	 */
	public ChatCommandHandler getCommand(String word)
	{
		// Lowercasing lets ":HELP" find "help".
		return this.commands.get(word.toLowerCase());
	}
}
