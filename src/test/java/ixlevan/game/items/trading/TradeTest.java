/*
 * Drives item trades between two logged-in users in one room through the client protocol. It then
 * checks the outcome in the items table, in the live sessions' inventories and in the trading
 * flags. Each test starts from fresh users and a fresh room made in users(). open() has to run
 * before any offer, because it seats both users and starts the trade.
 */
package ixlevan.game.items.trading;

import ixlevan.ServerTestBase;
import ixlevan.System;
import ixlevan.game.sessions.Session;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class TradeTest extends ServerTestBase
{
	/**
	 * a and b are the two traders, roomId is a room owned by a, and def is the one definition
	 * shared by every item the tests create.
	 */
	private int a, b, roomId, def;
	
	@BeforeEach
	public void users()
	{
		this.a = createUser(uniqueName("tradera"));
		this.b = createUser(uniqueName("traderb"));
		this.roomId = createRoom(this.a);
		this.def = createDefinition("S", null, "");
	}
	
	private static Session session(int userId)
	{
		return System.get().getGameMgr().getSessionMgr().getSessionByUserId(userId);
	}
	
	private static int owner(int itemId)
	{
		return queryInt("SELECT owner_id FROM items WHERE id=?", itemId);
	}
	
	/**
	 * Both enter the room and the first opens a trade with the second
	 */
	private void open(Client ca, Client cb)
	{
		enterRoom(ca, this.roomId);
		enterRoom(cb, this.roomId);
		// The trade request names its partner by avatar id, which exists only once b is in the
		// loaded room, so this lookup has to follow both enterRoom calls.
		int avatarId = System.get().getGameMgr().getRoomMgr().getRoomInstance(this.roomId, false).getUserByUserId(this.b).avatarId;
		ca.send(71, avatarId);
		// b's copy of the opening message is read as a's id, then a value the test skips, then b's
		// id, which shows a as the one who started the trade.
		Msg msg = cb.expect(104);
		assertEquals(this.a, msg.readInt());
		msg.readInt();
		assertEquals(this.b, msg.readInt());
		ca.expect(104);
	}
	
	@Test
	public void usersSwapItems() throws Exception
	{
		int a1 = createItem(this.a, this.def), a2 = createItem(this.a, this.def), b1 = createItem(this.b, this.def);
		try (Client ca = login(this.a); Client cb = login(this.b))
		{
			this.open(ca, cb);
			ca.send(72, a1);
			ca.send(72, a2);
			// Withdrawing a2 right after offering it leaves only a1 on a's side. The await below
			// checks for one item per side before anyone accepts, because the offers are handled
			// while the test keeps sending.
			ca.send(405, a2);
			cb.send(72, b1);
			Trade trade = session(this.a).getTrade();
			await("offers", () -> trade.getSides()[0].getItems().size() == 1 && trade.getSides()[1].getItems().size() == 1);
			ca.send(69);
			cb.send(69);
			// Each side's acceptance reaches a, so a reads two of these messages before both
			// confirm.
			ca.expect(109);
			ca.expect(109);
			ca.send(402);
			cb.send(402);
			ca.expect(112);
			cb.expect(112);
			// Ownership is written some time after the confirmation, hence the await. a2 was
			// withdrawn and so stays with a.
			await("owners changed", () -> owner(a1) == this.b && owner(b1) == this.a);
			assertEquals(this.a, owner(a2));
			assertTrue(session(this.b).getItemInventory().containsItem(a1));
			assertTrue(session(this.a).getItemInventory().containsItem(b1));
			assertFalse(session(this.a).getItemInventory().containsItem(a1));
			assertTrue(session(this.a).getItemInventory().containsItem(a2));
			assertFalse(session(this.a).isTrading() || session(this.b).isTrading());
		}
	}
	
	@Test
	public void changingTheOfferClearsAcceptance() throws Exception
	{
		int a1 = createItem(this.a, this.def), b1 = createItem(this.b, this.def);
		try (Client ca = login(this.a); Client cb = login(this.b))
		{
			this.open(ca, cb);
			ca.send(72, a1);
			ca.send(69);
			Msg accepted = cb.expect(109);
			assertEquals(this.a, accepted.readInt());
			assertTrue(accepted.readBool());
			cb.send(72, b1);
			Msg cleared = cb.expect(109);
			assertEquals(this.a, cleared.readInt());
			assertFalse(cleared.readBool());
			// no confirmation before both accept again
			cb.send(69);
			cb.expect(109);
			ca.send(402);
			cb.send(402);
			// The poll waits 300 ms for message 111 and must come back empty, because a never
			// accepted again after b changed the offer. The item therefore keeps its owner.
			assertNull(ca.poll(111, 300));
			assertEquals(this.a, owner(a1));
		}
	}
	
	@Test
	public void closingOrLeavingMovesNothing() throws Exception
	{
		int a1 = createItem(this.a, this.def);
		try (Client ca = login(this.a); Client cb = login(this.b))
		{
			this.open(ca, cb);
			ca.send(72, a1);
			ca.send(69);
			cb.send(69);
			// b closes the trade after both accepted but before either confirmed, and a learns of
			// it through b's id.
			cb.send(70);
			assertEquals(this.b, ca.expect(110).readInt());
			assertFalse(session(this.a).isTrading() || session(this.b).isTrading());
			
			// Old messages are dropped so that the next expect reads the reply to a second trade,
			// this time opened by b on a's avatar.
			ca.clear();
			cb.send(71, System.get().getGameMgr().getRoomMgr().getRoomInstance(this.roomId, false).getUserByUserId(this.a).avatarId);
			ca.expect(104);
			// b leaves the room in the middle of the trade, which must end the trade for a as
			// well.
			cb.send(53);
			assertEquals(this.b, ca.expect(110).readInt());
			assertFalse(session(this.a).isTrading());
			// No message announces that nothing moved, so a short pause takes the place of an
			// await before checking that a1 stayed with a.
			sleep(200);
			assertEquals(this.a, owner(a1));
			assertTrue(session(this.a).getItemInventory().containsItem(a1));
		}
	}
}
