/*
 * Places, moves, uses and picks up furniture through the running server. It checks the results in
 * the live room instance, the session inventory and the items and rooms tables. Items are either
 * put in the inventory with createItem and placed through the protocol, or written straight into
 * the room's table with placed() before the room loads. walk() and awaitAt() poll the room user's
 * tile, because movement has no single reply, while str() and state() read single values back from
 * the database. Many checks use await because the server saves its changes some time after
 * replying.
 */
package ixlevan.game.rooms.items;

import ixlevan.ServerTestBase;
import ixlevan.System;
import ixlevan.game.catalog.Catalog;
import ixlevan.game.rooms.instances.RoomInstance;
import ixlevan.game.rooms.instances.RoomUser;
import ixlevan.storage.DatabaseResult;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Furniture placed, moved, used and picked up through the running server. The
 * guest rooms use model_a: floor x 4..11, y 1..13, door (3,5).
 */
public class FurnitureTest extends ServerTestBase
{
	private static RoomInstance instance(int roomId)
	{
		return System.get().getGameMgr().getRoomMgr().getRoomInstance(roomId, false);
	}
	
	private static RoomUser roomUser(int roomId, int userId)
	{
		RoomInstance room = instance(roomId);
		// The instance can be absent, so a missing room gives null instead of failing.
		return room == null ? null : room.getUserByUserId(userId);
	}
	
	/**
	 * Walks the user to the tile and waits until it stands there
	 */
	private static void walk(Client client, int roomId, int userId, int x, int y)
	{
		client.send(75, x, y);
		awaitAt(roomId, userId, x, y);
	}
	
	private static void awaitAt(int roomId, int userId, int x, int y)
	{
		await("user at " + x + "," + y, () -> {
			// The user or its tile may still be missing while the room loads, so both are checked
			// before the coordinates are compared.
			RoomUser user = roomUser(roomId, userId);
			return user != null && user.getTile() != null && user.getTile().x == x && user.getTile().y == y;
		});
	}
	
	/**
	 * An item standing in the room before it loads
	 */
	private static int placed(int ownerId, int definitionId, int roomId, int x, int y, int rotation, String data)
	{
		return sql("INSERT INTO items(definition_id,owner_id,room_id,x,y,z,rotation,data) VALUES (?,?,?,?,?,0,?,?)",
				definitionId, ownerId, roomId, x, y, rotation, data);
	}
	
	private static String str(String sql, Object... params)
	{
		// Reads column "v" of the first row, so every query aliases its column as v. With no row
		// the value is null, and the result is released in both cases.
		DatabaseResult result = System.get().getDb().query(sql, params);
		String value = result.row() ? result.getString("v") : null;
		result.release();
		return value;
	}
	
	private static String state(int itemId)
	{
		return str("SELECT state AS v FROM items WHERE id=?", itemId);
	}
	
	@Test
	public void placeMoveAndPickUp() throws Exception
	{
		int owner = createUser(uniqueName("furni"));
		int room = createRoom(owner);
		int tableDef = createDefinition("S^", null, "");
		// The height is set after the definition exists. The definitions are then reloaded so that
		// the server stacks the lamp at 1.5.
		sql("UPDATE itemdefinitions SET height=1.5 WHERE id=?", tableDef);
		System.get().getGameMgr().getItemMgr().reloadDefinitions();
		int table = createItem(owner, tableDef);
		int lamp = createItem(owner, createDefinition("S", null, ""));
		int vase = createItem(owner, createDefinition("S", null, ""));
		int poster = createItem(owner, createDefinition("I", null, ""));
		try (Client client = login(owner))
		{
			enterRoom(client, room);
			client.send(90, table + " 0 0 0"); // no floor there
			client.send(90, table + " 3 5 0"); // the owner stands there
			// Only this third placement succeeds, so the first add message read is the table at x
			// 6.
			client.send(90, table + " 6 6 0");
			ServerTestBase.Msg add = client.expect(93);
			assertEquals(table, add.readInt());
			add.readInt();
			assertEquals(6, add.readInt());
			// The lamp goes on the table's tile, and its add message carries z as the string
			// "1.5", the table's height.
			client.send(90, lamp + " 6 6 2"); // on the table
			add = client.expect(93);
			assertEquals(lamp, add.readInt());
			add.readInt();
			add.readInt();
			add.readInt();
			add.readInt();
			assertEquals("1.5", add.readStr());
			client.send(90, vase + " 6 6 0"); // the lamp does not stack
			// The poster is a wall item. It is placed with a wall position instead of x, y and
			// rotation, and is answered with message 83 rather than 93.
			client.send(90, poster + " :w=3,2 l=12,34 r");
			assertEquals(String.valueOf(poster), client.expect(83).readStr());
			// The empty poll shows that the vase got no add message, and its room_id stays 0.
			assertNull(client.poll(93, 300));
			assertEquals(0, queryInt("SELECT room_id FROM items WHERE id=?", vase));
			
			// Moving the table to (9,9) is answered with message 95 carrying x 9. The poster then
			// moves to a new wall position, and both moves are saved later.
			client.send(73, table, 9, 9, 2);
			ServerTestBase.Msg update = client.expect(95);
			assertEquals(table, update.readInt());
			update.readInt();
			assertEquals(9, update.readInt());
			client.send(91, poster, ":w=4,2 l=10,30 l");
			client.expect(85);
			await("moves saved", () -> queryInt("SELECT x FROM items WHERE id=?", table) == 9
					&& str("SELECT wallposition AS v FROM items WHERE id=?", poster).equals(":w=4,2 l=10,30 l"));
			
			// Picking up the lamp sends its id as a string in message 94 and puts the lamp back
			// into the session's inventory.
			client.send(67, 2, lamp);
			assertEquals(String.valueOf(lamp), client.expect(94).readStr());
			await("lamp back in the inventory", () -> queryInt("SELECT room_id FROM items WHERE id=?", lamp) == 0
					&& System.get().getGameMgr().getSessionMgr().getSessionByUserId(owner).getItemInventory().containsItem(lamp));
		}
	}
	
	@Test
	public void switchesDiceGatesAndExchanges() throws Exception
	{
		int owner = createUser(uniqueName("furni"));
		int room = createRoom(owner);
		// Each definition names an item class and a parameter. The switch reads state 1 after one
		// use, and the random item with 5 ends in a state from 1 to 4. The exchanges with 10 and 5
		// leave the owner with 110 credits and 5 pixels, and then vanish from the table.
		int lamp = placed(owner, createDefinition("S", "floor.SwitchStateItem", "3"), room, 8, 8, 0, "");
		int dice = placed(owner, createDefinition("S", "floor.DiceItem", ""), room, 4, 6, 0, "");
		int random = placed(owner, createDefinition("S", "floor.RandomStateItem", "5"), room, 4, 4, 0, "");
		int gate = placed(owner, createDefinition("S", "floor.GateItem", "2"), room, 6, 5, 0, "");
		int credits = placed(owner, createDefinition("S", "floor.CreditExchangeItem", "10"), room, 10, 10, 0, "");
		int pixels = placed(owner, createDefinition("S", "floor.PixelExchangeItem", "5"), room, 10, 11, 0, "");
		try (Client client = login(owner))
		{
			enterRoom(client, room);
			client.send(392, lamp);
			assertEquals(String.valueOf(lamp), client.expect(88).readStr());
			await("switch state", () -> "1".equals(state(lamp)));
			
			client.send(76, dice);
			// A roll sends two updates: first "-1" while rolling, then a result from 1 to 6.
			ServerTestBase.Msg roll = client.expect(88);
			roll.readStr();
			assertEquals("-1", roll.readStr());
			roll = client.expect(88);
			roll.readStr();
			int result = Integer.parseInt(roll.readStr());
			assertTrue(result >= 1 && result <= 6);
			client.send(77, dice);
			await("dice off", () -> "0".equals(state(dice)));
			client.send(314, random);
			await("random state", () -> state(random).matches("[1-4]"));
			
			client.send(75, 6, 5); // the closed gate is not entered
			sleep(1500);
			// After 1.5 seconds the owner still stands at x 3, the door tile, because the gate at
			// (6,5) was closed.
			assertEquals(3, roomUser(room, owner).getTile().x);
			client.send(392, gate);
			await("gate open", () -> "1".equals(state(gate)));
			walk(client, room, owner, 6, 5);
			client.send(392, gate); // not closed on a user
			// The refused toggle sends nothing to wait for, so a pause gives it time, after which
			// the gate's state must still be "1".
			sleep(700);
			assertEquals("1", state(gate));
			
			client.send(392, credits);
			client.send(392, pixels);
			await("exchanged", () -> queryInt("SELECT credits FROM users WHERE id=?", owner) == 110
					&& queryInt("SELECT pixels FROM users WHERE id=?", owner) == 5);
			assertEquals(0, queryInt("SELECT COUNT(*) FROM items WHERE id IN (?,?)", credits, pixels));
		}
	}
	
	@Test
	public void teleportersInOneRoomAndAcrossRooms() throws Exception
	{
		int owner = createUser(uniqueName("furni"));
		int room = createRoom(owner);
		int other = createRoom(owner);
		int teleDef = createDefinition("S", "floor.TeleporterItem", "");
		// The four teleporters are linked in pairs through the partner's id in data: a with b in
		// one room, and c with d across the two rooms. a gets b's id only after b exists, and c
		// gets d's id the same way.
		int a = placed(owner, teleDef, room, 5, 6, 4, "");
		int b = placed(owner, teleDef, room, 8, 8, 4, String.valueOf(a));
		int c = placed(owner, teleDef, room, 8, 11, 0, "");
		int d = placed(owner, teleDef, other, 4, 4, 4, String.valueOf(c));
		sql("UPDATE items SET data=? WHERE id=?", String.valueOf(b), a);
		sql("UPDATE items SET data=? WHERE id=?", String.valueOf(d), c);
		try (Client client = login(owner))
		{
			enterRoom(client, room);
			// Here the user stands in front of each teleporter. Rotation 4 puts that tile at y+1,
			// as with a at (5,6) and the user at (5,7). Rotation 0 puts it at y-1, as with c at
			// (8,11) and the user at (8,10). The arrivals follow the same pattern: (8,9) for b and
			// (4,5) for d.
			walk(client, room, owner, 5, 7);
			client.send(392, a);
			awaitAt(room, owner, 8, 9);
			
			walk(client, room, owner, 8, 10);
			client.send(392, c);
			await("in the other room", () -> roomUser(other, owner) != null);
			awaitAt(other, owner, 4, 5);
		}
	}
	
	@Test
	public void oneWayDoorVendingMachineChairAndEffectTile() throws Exception
	{
		int owner = createUser(uniqueName("furni"));
		int room = createRoom(owner);
		int door = placed(owner, createDefinition("S", "floor.OneWayDoorItem", ""), room, 5, 4, 4, "");
		int vending = placed(owner, createDefinition("S", "floor.VendingMachineItem", "7"), room, 7, 2, 4, "");
		placed(owner, createDefinition("SC", null, ""), room, 8, 4, 2, "");
		placed(owner, createDefinition("SO", "floor.TriggerEffectItem", "4"), room, 9, 5, 0, "");
		try (Client client = login(owner))
		{
			enterRoom(client, room);
			// The one-way door at (5,4) has rotation 4. Used from (5,5), it lets the user through
			// to (5,3) on the far side.
			walk(client, room, owner, 5, 5);
			client.send(232, door);
			awaitAt(room, owner, 5, 3);
			
			// The vending machine at (7,2) is used from (7,3), and the carried item's id is 7, the
			// definition's parameter.
			walk(client, room, owner, 7, 3);
			client.send(392, vending);
			await("drink carried", () -> roomUser(room, owner).carryItemId == 7);
			
			walk(client, room, owner, 8, 4); // onto the chair
			assertTrue(roomUser(room, owner).hasStatus("sit"));
			// The effect tile's parameter of 4 becomes the user's current effect once the user
			// stands on (9,5).
			walk(client, room, owner, 9, 5);
			await("effect", () -> roomUser(room, owner).getCurrentEffect() == 4);
		}
	}
	
	@Test
	public void postIts() throws Exception
	{
		int owner = createUser(uniqueName("furni"));
		int guest = createUser(uniqueName("furni"));
		int room = createRoom(owner);
		int note = createItem(owner, createDefinition("I", "wall.PostItItem", ""));
		try (Client client = login(owner); Client other = login(guest))
		{
			enterRoom(client, room);
			enterRoom(other, room);
			// The note is placed from the inventory with message 3254 and a wall position.
			client.send(3254, note, ":w=3,2 l=12,34 r");
			client.expect(83);
			// The owner's edit reaches the other user as message 85.
			client.send(84, note, "FF9CFF hello world");
			other.expect(85);
			client.send(84, note, "123456 cheat"); // no such colour
			other.send(84, note, "9CCEFF hello world"); // no rights: only the colour changes
			other.send(84, note, "9CFF9C hello");
			// None of these edits sends a reply to wait on, so a pause lets them land before the
			// guest reads the note.
			sleep(300);
			other.send(83, note);
			ServerTestBase.Msg data = other.expect(48);
			assertEquals(String.valueOf(note), data.readStr());
			// The note keeps the owner's text with colour 9CCEFF. So the guest's second edit,
			// which also changes the text, leaves the note as it was.
			assertEquals("9CCEFF hello world", data.readStr());
			
			other.send(85, note); // only the owner removes
			// Only the owner's removal sends message 84 with the note's id, after which the row is
			// deleted.
			client.send(85, note);
			assertEquals(String.valueOf(note), other.expect(84).readStr());
			await("note deleted", () -> queryInt("SELECT COUNT(*) FROM items WHERE id=?", note) == 0);
		}
	}
	
	@Test
	public void dimmer() throws Exception
	{
		int owner = createUser(uniqueName("furni"));
		int room = createRoom(owner);
		int dimmerDef = createDefinition("I*", "wall.RoomDimmerItem", "");
		int dimmer = createItem(owner, dimmerDef);
		int second = createItem(owner, dimmerDef);
		try (Client client = login(owner))
		{
			enterRoom(client, room);
			client.send(90, dimmer + " :w=3,2 l=12,34 r");
			client.expect(83);
			// Both dimmers share one definition, so the second stays out of the room with room_id
			// 0 and gets no message 83.
			client.send(90, second + " :w=3,3 l=12,34 r"); // one per room
			client.send(341);
			ServerTestBase.Msg presets = client.expect(365);
			assertEquals(3, presets.readInt());
			
			// The first save has colour "#GG0000" and the second has 256, and only the third
			// produces an update. After 343, only the leading field changes, from 2 to 1, which is
			// what the test calls off.
			client.send(342, 2, 2, "#GG0000", 100);
			client.send(342, 2, 2, "#FF0000", 256);
			client.send(342, 2, 2, "#FF0000", 200);
			ServerTestBase.Msg update = client.expect(85);
			update.readStr();
			update.readInt();
			update.readStr();
			assertEquals("2,2,2,#FF0000,200", update.readStr());
			client.send(343);
			await("dimmer off", () -> state(dimmer).equals("1,2,2,#FF0000,200"));
			assertEquals(0, queryInt("SELECT room_id FROM items WHERE id=?", second));
			assertNull(client.poll(83, 100));
		}
		
		// After the logout the room empties. Once the instance is unloaded, the next entry loads
		// the room from the table, and the saved preset 2 comes back as the second int.
		await("room unloaded", () -> instance(room) == null);
		try (Client client = login(owner))
		{
			enterRoom(client, room);
			client.send(341);
			ServerTestBase.Msg presets = client.expect(365);
			presets.readInt();
			assertEquals(2, presets.readInt());
		}
	}
	
	@Test
	public void decorationPresentAndRollers() throws Exception
	{
		// The owner is created with the extra argument 2, like the staff users in the avatar
		// tests, and later sends the roller interval command.
		int owner = createUser(uniqueName("furni"), 2);
		int room = createRoom(owner);
		int wallpaper = createItem(owner, createDefinition("I", "misc.DecorationItem", "wallpaper"));
		// The wallpaper's state 201 becomes the room's wallpaper property. It is sent as message
		// 46 and stored in rooms.wallpaper.
		sql("UPDATE items SET state='201' WHERE id=?", wallpaper);
		int chairDef = createDefinition("SC", null, "");
		sql("INSERT INTO catalog_products(id,definition_id,amount) VALUES (?,?,2)", chairDef, chairDef);
		// The present's data is the product id, a slash and a text. Opening the present deletes
		// the box and creates the product's two chairs, each with the data "extra".
		int present = placed(owner, createDefinition("S", "floor.PresentBoxItem", ""), room, 8, 8, 0, chairDef + "/extra");
		int rollerDef = createDefinition("S^O", "floor.RollerItem", "");
		placed(owner, rollerDef, room, 5, 3, 2, "");
		placed(owner, rollerDef, room, 6, 3, 2, "");
		int box = placed(owner, createDefinition("S", null, ""), room, 5, 3, 0, "");
		try (Client client = login(owner))
		{
			enterRoom(client, room);
			client.send(406, wallpaper);
			ServerTestBase.Msg property = client.expect(46);
			assertEquals("wallpaper", property.readStr());
			assertEquals("201", property.readStr());
			await("wallpaper saved", () -> "201".equals(str("SELECT wallpaper AS v FROM rooms WHERE id=?", room)));
			
			client.send(78, present);
			client.expect(129);
			assertEquals(0, queryInt("SELECT COUNT(*) FROM items WHERE id=?", present));
			assertEquals(2, queryInt("SELECT COUNT(*) FROM items WHERE owner_id=? AND definition_id=? AND data='extra'", owner, chairDef));
			Catalog catalog = System.get().getGameMgr().getCatalog(); // a gift reaches the online receiver
			// The gift's text "x" ends up as the data chairDef + "/x" on an item in the online
			// owner's inventory.
			catalog.purchaseAsGift(catalog.getProduct(chairDef), null, "x", owner, "");
			await("gift in the inventory", () -> System.get().getGameMgr().getSessionMgr().getSessionByUserId(owner)
					.getItemInventory().getItems().stream().anyMatch(item -> (chairDef + "/x").equals(item.data)));
			
			client.send(52, ":setrollerinterval 500");
			// The rollers at (5,3) and (6,3) have rotation 2. They pass the box from x 5 to 6 and
			// then to 7, off the last roller.
			await("box rolled", () -> queryInt("SELECT x FROM items WHERE id=?", box) == 7);
			client.expect(230);
			// The owner walks onto the first roller and is rolled on to (6,3), where the box now
			// stands on the next tile.
			client.send(75, 5, 3);
			awaitAt(room, owner, 6, 3); // the box blocks the next roll
		}
	}
}
