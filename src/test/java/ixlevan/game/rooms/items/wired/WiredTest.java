/*
 * Tests wired furniture end to end against a running server. put writes item rows straight into
 * the database before the room is loaded, and a logged-in owner enters the room. save then sends
 * each item's settings and uses the item, so the test waits on its edit dialog before going on.
 * Triggers are fired by chat (52), walking (75), using an item (392) or time. Outcomes are read
 * from polled whispers, from fields of items in the live room instance, or from database rows.
 * Each stack is a set of items on one tile, layered by z, with the trigger at z 0.
 */
package ixlevan.game.rooms.items.wired;

import ixlevan.ServerTestBase;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.items.RoomFloorItem;
import ixlevan.game.rooms.items.wired.conditions.PostTimestampCondition;
import ixlevan.game.rooms.items.wired.conditions.PreTimestampCondition;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Wired stacks built as the client does: items in the room, settings saved by the owner
 * (3050 trigger, 3051 action, 3052 condition), fired by entering, chat, walking, use and time.
 */
public class WiredTest extends ServerTestBase
{
	/**
	 * Passed as params when a setting takes no integer parameters, so save sends a count of 0 and
	 * nothing after it.
	 */
	private static final int[] NONE = new int[0];
	/**
	 * Maps a class name (or "tile") to a definition id. It is static, so each definition is
	 * created once and reused by every test in the class, while owner and room are fresh per test.
	 */
	private static final Map<String, Integer> definitions = new HashMap<>();
	private int owner;
	private int room;
	
	@BeforeEach
	public void setUp()
	{
		this.owner = createUser(uniqueName("wired"));
		this.room = createRoom(this.owner);
	}
	
	/**
	 * Puts an item row in the room before it loads: a class below wired, a floor class, or "tile" (walkable)
	 */
	private int put(String cls, int x, int y, double z)
	{
		// "tile" gets its own definition with no class. Names starting "floor." are used as given,
		// and any other name is prefixed, so "actions.ShowMessageAction" becomes
		// "wired.actions.ShowMessageAction".
		int def = definitions.computeIfAbsent(cls, name -> name.equals("tile") ? createDefinition("SO", null, "")
				: createDefinition("S", name.startsWith("floor.") ? name : "wired." + name, "2"));
		// The row gets rotation 0, state '0' and empty data, which are the starting values the
		// snapshot test later expects back. The id returned here is the item id used in every
		// message.
		return sql("INSERT INTO items(definition_id,owner_id,room_id,x,y,z,rotation,state,data) VALUES (?,?,?,?,?,?,0,'0','')",
				def, this.owner, this.room, x, y, z);
	}
	
	/**
	 * Saves a wired item's settings, then uses it and waits for its edit dialog (650 + header - 3050)
	 */
	private static Msg save(Client c, int header, int id, String text, int[] params, int delay, int... selected)
	{
		// Builds the payload in this order: item id, count of integer params, the params, the
		// text, count of selected items, their ids, the delay (actions only), then a closing 0.
		// For example, an action with text "hi", no params, no selection and delay 4 sends
		// id,0,"hi",0,4,0.
		List<Object> args = new ArrayList<>(List.of(id, params.length));
		for (int param : params)
			args.add(param);
		args.add(text);
		args.add(selected.length);
		for (int item : selected)
			args.add(item);
		// Only actions (3051) carry a delay field, so trigger and condition payloads are one value
		// shorter.
		if (header == 3051)
			args.add(delay);
		args.add(0);
		c.send(header, args.toArray());
		// Using the item after saving makes the server answer with its dialog, and that answer is
		// what the test waits on before the next step.
		c.send(392, id, 0);
		// Maps 3050 to 650, 3051 to 651 and 3052 to 652.
		return c.expect(650 + header - 3050);
	}
	
	/**
	 * @return Whether a whisper holding the text came within the time
	 */
	private static boolean whispered(Client c, String text, long millis)
	{
		long end = java.lang.System.currentTimeMillis() + millis;
		// Polls for whispers (25) with the time left until the deadline, never below 1 ms. The
		// loop stops when poll returns null. Non-matching whispers are consumed here, so a later
		// call does not see them again.
		for (Msg msg; (msg = c.poll(25, Math.max(1, end - java.lang.System.currentTimeMillis()))) != null;)
		{
			if (msg.body.contains(text))
				return true;
		}
		return false;
	}
	
	private RoomInstance instance()
	{
		return ixlevan.System.get().getGameMgr().getRoomMgr().getRoomInstance(this.room, false);
	}
	
	private void walkTo(Client c, int x, int y)
	{
		c.send(75, x, y);
		// Waits until the server-side user stands on the tile, so the next step starts from a
		// known position rather than mid-walk.
		await("walk", () -> instance().getUserByUserId(this.owner).at(instance().getMap().getTile(x, y)));
	}
	
	@Test
	public void entersRoomTriggerFiresForTheNamedUser() throws Exception
	{
		int trigger = put("triggers.UserEntersRoomTrigger", 8, 10, 0);
		int action = put("actions.ShowMessageAction", 8, 10, 1);
		String guest = uniqueName("guest");
		try (Client c = login(this.owner); Client g = login(createUser(guest)))
		{
			enterRoom(c, this.room);
			// The trigger's text is the guest's name, so only that user's entry should fire it.
			save(c, 3050, trigger, guest, NONE, 0);
			save(c, 3051, action, "welcome", NONE, 0);
			enterRoom(g, this.room);
			assertTrue(whispered(g, "welcome", 5000));
			// Drops the guest-phase messages so the owner's own re-entry is judged alone.
			c.clear();
			enterRoom(c, this.room);
			assertFalse(whispered(c, "welcome", 800), "another user's name");
		}
	}
	
	@Test
	public void saysPhraseTriggerFiresAndHidesTheMessage() throws Exception
	{
		int trigger = put("triggers.UserSaysPhraseTrigger", 8, 10, 0);
		int action = put("actions.ShowMessageAction", 8, 10, 1);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			// The saved phrase differs in case and sits inside a longer message, so the match must
			// ignore case and look for containment.
			save(c, 3050, trigger, "Open Sesame", NONE, 0);
			save(c, 3051, action, "it opens", NONE, 0);
			c.send(52, "please open sesame now");
			assertTrue(whispered(c, "it opens", 5000));
			// No chat (24) may follow for the triggering message.
			assertNull(c.poll(24, 300), "the phrase is not shown");
			c.send(52, "hello");
			// An ordinary line still arrives as chat, so the missing message above is due to the
			// trigger, not to chat being broken.
			assertNotNull(c.poll(24, 5000));
		}
	}
	
	@Test
	public void stepsOnTriggerFires() throws Exception
	{
		int tile = put("tile", 6, 5, 0);
		int trigger = put("triggers.UserStepsOnItemTrigger", 8, 10, 0);
		int action = put("actions.ShowMessageAction", 8, 10, 1);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			// The trigger watches the walkable tile item at 6,5.
			save(c, 3050, trigger, "", NONE, 0, tile);
			save(c, 3051, action, "stepped on", NONE, 0);
			c.send(75, 6, 5);
			assertTrue(whispered(c, "stepped on", 5000));
		}
	}
	
	@Test
	public void stepsOffTriggerFires() throws Exception
	{
		int tile = put("tile", 6, 5, 0);
		int trigger = put("triggers.UserStepsOffItemTrigger", 8, 10, 0);
		int action = put("actions.ShowMessageAction", 8, 10, 1);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			save(c, 3050, trigger, "", NONE, 0, tile);
			save(c, 3051, action, "stepped off", NONE, 0);
			// walkTo waits for arrival; stepping onto the tile must not fire the step-off trigger.
			walkTo(c, 6, 5);
			assertFalse(whispered(c, "stepped off", 300), "stepping on");
			c.send(75, 8, 5);
			assertTrue(whispered(c, "stepped off", 5000));
		}
	}
	
	@Test
	public void togglesTriggerFires() throws Exception
	{
		int lever = put("floor.SwitchStateItem", 7, 7, 0);
		int trigger = put("triggers.UserTogglesItemTrigger", 8, 10, 0);
		int action = put("actions.ShowMessageAction", 8, 10, 1);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			save(c, 3050, trigger, "", NONE, 0, lever);
			save(c, 3051, action, "toggled", NONE, 0);
			// Using the lever directly is the toggle the trigger watches.
			c.send(392, lever, 0);
			assertTrue(whispered(c, "toggled", 5000));
		}
	}
	
	/**
	 * The timer fires without a user: the restore action puts the lever back to its snapshot
	 */
	@Test
	public void timerTriggerFiresAndRestoresTheSnapshot() throws Exception
	{
		int lever = put("floor.SwitchStateItem", 7, 7, 0);
		int timer = put("triggers.TimerTrigger", 8, 10, 0);
		int restore = put("actions.RestoreItemsToSnapshotsAction", 8, 10, 1);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			// The restore action selects the lever.
			save(c, 3051, restore, "", NONE, 0, lever);
			// Sent while the lever is still at 7,7 with rotation 0 and state "0", the values the
			// last await expects to see again.
			c.send(3054, restore);
			// Moves the lever to 9,7 with rotation 2. The following use flips its state to "1".
			c.send(73, lever, 9, 7, 2);
			c.send(392, lever, 0);
			RoomFloorItem item = (RoomFloorItem) instance().getItem(lever);
			await("moved and toggled", () -> item.x == 9 && item.rotation == 2 && "1".equals(item.state));
			// The timer is armed only after the lever has changed, with 4 as its one parameter. No
			// user action fires it.
			save(c, 3050, timer, "", new int[] { 4 }, 0);
			// Checks position, rotation and state all return to the values stored before the move.
			await("restored", () -> item.x == 7 && item.y == 7 && item.rotation == 0 && "0".equals(item.state));
		}
	}
	
	/**
	 * A stack at column x: a trigger on the phrase "p<id>q", the condition and a message "ok p<id>q"
	 */
	private int[] stack(int x, String condition)
	{
		// Returns ids in the order trigger, condition, action, at z 0, 1 and 2 on row 12.
		return new int[] { put("triggers.UserSaysPhraseTrigger", x, 12, 0), put("conditions." + condition, x, 12, 1),
				put("actions.ShowMessageAction", x, 12, 2) };
	}
	
	private static void arm(Client c, int[] stack, int[] params, String text, int... selected)
	{
		// The phrase holds the trigger's id, so one chat line fires just that stack. The closing
		// "q" keeps "p41q" from matching inside "p410q".
		save(c, 3050, stack[0], "p" + stack[0] + "q", NONE, 0);
		save(c, 3051, stack[2], "ok p" + stack[0] + "q", NONE, 0);
		// The condition is saved last, after its trigger and action exist.
		save(c, 3052, stack[1], text, params, 0, selected);
	}
	
	private static void check(Client c, boolean passes, int[]... stacks)
	{
		for (int[] stack : stacks)
		{
			c.send(52, "p" + stack[0] + "q");
			// An expected pass waits up to 5000 ms, an expected block only 800 ms. The failure
			// message names the condition's item id.
			assertEquals(passes, whispered(c, "ok p" + stack[0] + "q", passes ? 5000 : 800), "condition " + stack[1]);
		}
	}
	
	@Test
	public void conditionsLetThroughOrStop() throws Exception
	{
		// Three walkable tiles; "under" gets another tile on top of it at z 0.5 on the next line,
		// while "bare" has nothing on it.
		int tile = put("tile", 6, 5, 0), under = put("tile", 9, 3, 0), bare = put("tile", 10, 3, 0);
		put("tile", 9, 3, 0.5);
		int[] onItem = stack(4, "UserOnItemCondition"), haveUser = stack(5, "ItemsHaveUserCondition");
		int[] onTop = stack(6, "ItemsHaveItemsOnTopCondition"), less = stack(7, "TimerElapsedLessThanCondition");
		int[] more = stack(8, "TimerElapsedMoreThanCondition"), pre = stack(9, "PreTimestampCondition");
		int[] post = stack(10, "PostTimestampCondition"), badge = stack(11, "UserHasBadgeEquippedCondition");
		// These timers at z 3 give the columns 7 and 8 stacks (less and more) a timer of their
		// own. Only the one at column 8 is kept, to be moved away later.
		put("triggers.TimerTrigger", 7, 12, 3);
		int timer = put("triggers.TimerTrigger", 8, 12, 3);
		// The owner gets WBADGE equipped in slot 1.
		sql("INSERT INTO user_badges(user_id,badge,slot) VALUES (?,'WBADGE',1)", this.owner);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			arm(c, onItem, NONE, "", tile);
			arm(c, haveUser, new int[] { 1, 1 }, "", tile);
			arm(c, onTop, new int[] { 0 }, "", under, bare);
			arm(c, less, new int[] { 1000 }, "");
			arm(c, more, new int[] { 1000 }, "");
			// The 2999 dates lie ahead, so the pre condition passes and the post condition fails.
			arm(c, pre, NONE, "01-01-2999 10:00");
			arm(c, post, NONE, "01-01-2999 10:00");
			arm(c, badge, NONE, "WBADGE");
			// The owner has not walked yet, so onItem and haveUser are expected to block here
			// along with more and post.
			check(c, true, onTop, less, pre, badge);
			check(c, false, onItem, haveUser, more, post);
			
			// The owner stands on the tile and every other condition gets the opposite setting, so
			// each result should flip.
			walkTo(c, 6, 5);
			save(c, 3052, onTop[1], "", new int[] { 1 }, 0, under, bare);
			save(c, 3052, less[1], "", new int[] { 0 }, 0);
			save(c, 3052, more[1], "", new int[] { 0 }, 0);
			save(c, 3052, pre[1], "01-01-2000 10:00", NONE, 0);
			save(c, 3052, post[1], "01-01-2000 10:00", NONE, 0);
			save(c, 3052, badge[1], "NOBADGE", NONE, 0);
			check(c, true, onItem, haveUser, more, post);
			check(c, false, onTop, less, pre, badge);
			
			// without a timer in its own stack, another stack's timer does not count
			RoomFloorItem moved = (RoomFloorItem) instance().getItem(timer);
			// 8,10 is off row 12, so the column 8 stack no longer has a timer under it.
			c.send(73, timer, 8, 10, 0);
			await("timer moved", () -> moved.y == 10);
			check(c, false, more);
		}
	}
	
	/**
	 * The formats are put in a zone where it is now 06:00, so today 12:00 is six hours ahead and 00:00 six behind
	 */
	@Test
	public void timestampConditionsReadTwelveAsNoon() throws Exception
	{
		int[] pre = stack(9, "PreTimestampCondition"), post = stack(10, "PostTimestampCondition");
		// Picks an offset that puts local time in the new zone at 06:00. For example, at 15:00
		// UTC, (18h − 15h) mod 24h is 3h, and minus 12h gives −9h, so 15:00 − 9h = 06:00. The
		// result always lies between −12h and +12h.
		long offset = Math.floorMod(18 * 3600000L - java.lang.System.currentTimeMillis(), 86400000L) - 43200000L;
		TimeZone morning = new SimpleTimeZone((int) offset, "morning");
		// The day is formatted in the same zone as the conditions, so "today" is the same date for
		// both.
		DateFormat day = new SimpleDateFormat("dd-MM-yyyy");
		day.setTimeZone(morning);
		List<DateFormat> formats = new ArrayList<>();
		for (Class<?> cls : List.of(PreTimestampCondition.class, PostTimestampCondition.class))
		{
			// Reads the private static "format" field of each condition class by reflection;
			// get(null) works because the field is static.
			Field field = cls.getDeclaredField("format");
			field.setAccessible(true);
			formats.add((DateFormat) field.get(null));
		}
		// The zone of the first format is kept and put back on both formats when the test ends.
		TimeZone zone = formats.get(0).getTimeZone();
		try (Client c = login(this.owner))
		{
			formats.forEach(format -> format.setTimeZone(morning));
			enterRoom(c, this.room);
			// At 06:00, today's "12:00" read as noon lies six hours ahead. If it were read as
			// midnight it would lie behind, and the two checks would swap.
			String noon = day.format(new Date()) + " 12:00";
			arm(c, pre, NONE, noon);
			arm(c, post, NONE, noon);
			check(c, true, pre);
			check(c, false, post);
		}
		finally
		{
			formats.forEach(format -> format.setTimeZone(zone));
		}
	}
	
	@Test
	public void actionsDoTheirWork() throws Exception
	{
		createDefinition("S", "floor.PresentBoxItem", "");
		// The product id is offset by the owner's id, so tests with different owners insert
		// different catalog rows.
		int product = 500000 + this.owner;
		sql("INSERT INTO catalog_products(id,definition_id) VALUES (?,?)", product, createDefinition("S", null, ""));
		// Each pair holds an action class and the text saved as its setting.
		String[][] actions = { { "GiveBadgeAction", "WRD" }, { "GiveCreditsAction", "5" }, { "GivePixelsAction", "7" },
				{ "GivePearlsAction", "3" }, { "GiveEffectAction", "4" }, { "GiveProductAction", "" + product },
				{ "ShowMessageAction", "all given" } };
		int trigger = put("triggers.UserSaysPhraseTrigger", 8, 10, 0);
		int[] ids = new int[actions.length];
		for (int i = 0; i < actions.length; i++)
			ids[i] = put("actions." + actions[i][0], 8, 10, i + 1);
		int kickTrigger = put("triggers.UserSaysPhraseTrigger", 9, 10, 0);
		int kick = put("actions.KickUserAction", 9, 10, 1);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			save(c, 3050, trigger, "gimme", NONE, 0);
			for (int i = 0; i < actions.length; i++)
				save(c, 3051, ids[i], actions[i][1], NONE, 0);
			save(c, 3050, kickTrigger, "kick me", NONE, 0);
			save(c, 3051, kick, "bye", NONE, 0);
			
			c.send(52, "gimme");
			assertTrue(whispered(c, "all given", 5000));
			// 100 starting credits plus the 5 given.
			assertEquals(105, queryInt("SELECT credits FROM users WHERE id=?", this.owner));
			assertEquals(7, queryInt("SELECT pixels FROM users WHERE id=?", this.owner));
			assertEquals(3, queryInt("SELECT pearls FROM users WHERE id=?", this.owner));
			assertEquals(1, queryInt("SELECT COUNT(*) FROM user_badges WHERE user_id=? AND badge='WRD'", this.owner));
			assertEquals(1, queryInt("SELECT COUNT(*) FROM user_effects WHERE user_id=? AND effect_id=4", this.owner));
			// The delivered item's data is the product id followed by "/", for example "500123/".
			assertEquals(1, queryInt("SELECT COUNT(*) FROM items WHERE owner_id=? AND data=?", this.owner, product + "/"));
			
			c.send(52, "kick me");
			// The kicked user first gets 18, then an alert (139) holding the action's text.
			c.expect(18);
			assertTrue(c.expect(139).body.contains("bye"));
		}
	}
	
	@Test
	public void addonsPickActionsAndInvertConditions() throws Exception
	{
		int tile = put("tile", 6, 5, 0);
		int[] random = { put("triggers.UserSaysPhraseTrigger", 4, 12, 0), put("addons.RandomActionAddon", 4, 12, 1),
				put("actions.ShowMessageAction", 4, 12, 2), put("actions.ShowMessageAction", 4, 12, 3) };
		int[] unused = { put("triggers.UserSaysPhraseTrigger", 5, 12, 0), put("addons.UnusedActionAddon", 5, 12, 1),
				put("actions.ShowMessageAction", 5, 12, 2), put("actions.ShowMessageAction", 5, 12, 3) };
		int[] invert = { put("triggers.UserSaysPhraseTrigger", 6, 12, 0), put("addons.InvertTopConditionsAddon", 6, 12, 1),
				put("conditions.UserOnItemCondition", 6, 12, 2), put("actions.ShowMessageAction", 6, 12, 3) };
		int[] delayed = { put("triggers.UserSaysPhraseTrigger", 7, 12, 0), put("actions.ShowMessageAction", 7, 12, 1) };
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			save(c, 3050, random[0], "pick", NONE, 0);
			save(c, 3051, random[2], "choice one", NONE, 0);
			save(c, 3051, random[3], "choice two", NONE, 0);
			save(c, 3050, unused[0], "next", NONE, 0);
			save(c, 3051, unused[2], "turn one", NONE, 0);
			save(c, 3051, unused[3], "turn two", NONE, 0);
			save(c, 3050, invert[0], "invert", NONE, 0);
			// The owner is never on the tile, so the condition alone would block; the addon
			// inverts it so the action runs.
			save(c, 3052, invert[2], "", NONE, 0, tile);
			save(c, 3051, invert[3], "inverted", NONE, 0);
			save(c, 3050, delayed[0], "wait", NONE, 0);
			save(c, 3051, delayed[1], "delayed", NONE, 4);
			
			c.send(52, "pick");
			assertTrue(whispered(c, "choice", 5000));
			// A second choice within 500 ms would mean more than one action ran.
			assertFalse(whispered(c, "choice", 500), "one action only");
			// The unused addon is expected to run its actions in turn and start over after the
			// last: one, two, then one again.
			for (String turn : new String[] { "turn one", "turn two", "turn one" })
			{
				c.send(52, "next");
				assertTrue(whispered(c, turn, 5000));
				// "turn" matches either message, so any extra action in the same round fails the
				// check.
				assertFalse(whispered(c, "turn", 300), "one action only");
			}
			c.send(52, "invert");
			assertTrue(whispered(c, "inverted", 5000));
			c.send(52, "wait");
			// A delay of 4 means nothing appears within 800 ms, but the message comes within 5000
			// ms.
			assertFalse(whispered(c, "delayed", 800), "before its delay");
			assertTrue(whispered(c, "delayed", 5000));
		}
	}
	
	@Test
	public void settingsSurviveRoomReload() throws Exception
	{
		int tile = put("tile", 6, 5, 0);
		int trigger = put("triggers.UserStepsOnItemTrigger", 8, 10, 0);
		int action = put("actions.ShowMessageAction", 8, 10, 1);
		try (Client c = login(this.owner))
		{
			enterRoom(c, this.room);
			save(c, 3050, trigger, "", NONE, 0, tile);
			save(c, 3051, action, "back again", NONE, 3);
			// Unloading drops the live instance, so the next entry builds it again from stored
			// data.
			ixlevan.System.get().getGameMgr().getRoomMgr().unloadRoomInstance(this.room);
			c.clear();
			enterRoom(c, this.room);
			c.send(392, action, 0);
			Msg dialog = c.expect(651);
			// The dialog is read field by field; reads whose value is not asserted only step past
			// fields the test does not check.
			dialog.readBool();
			dialog.readInt();
			assertEquals(0, dialog.readInt());
			dialog.readInt();
			assertEquals(action, dialog.readInt());
			assertEquals("back again", dialog.readStr());
			assertEquals(0, dialog.readInt());
			dialog.readInt();
			dialog.readInt();
			assertEquals(3, dialog.readInt(), "delay");
			c.send(392, trigger, 0);
			Msg triggerDialog = c.expect(650);
			triggerDialog.readBool();
			triggerDialog.readInt();
			// One selected item, and it is the tile.
			assertEquals(1, triggerDialog.readInt());
			assertEquals(tile, triggerDialog.readInt());
			c.send(75, 6, 5);
			// Firing after the reload shows the trigger's selection survived too, not just the
			// dialog data.
			assertTrue(whispered(c, "back again", 5000));
		}
	}
}
