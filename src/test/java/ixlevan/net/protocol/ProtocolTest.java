package ixlevan.net.protocol;

import ixlevan.net.codec.WireCodec;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ProtocolTest
{
	@Test
	public void vl64EncodesAndDecodesBackwards()
	{
		assertEquals("H", WireCodec.encodeIntToStr(0));
		assertEquals("I", WireCodec.encodeIntToStr(1));
		assertEquals("J", WireCodec.encodeIntToStr(2));
		assertEquals("M", WireCodec.encodeIntToStr(-1));
		for (int value : new int[] { 3, 4, 63, 64, 255, 4096, -100002, Integer.MAX_VALUE })
		{
			byte[] data = WireCodec.encodeIntToStr(value).getBytes(StandardCharsets.UTF_8);
			assertArrayEquals(new int[] { value, data.length }, WireCodec.decodeVL64(data, 0, data.length));
		}
	}
	
	@Test
	public void clientMessageReadsInOrderAndGivesDefaultsPastTheEnd()
	{
		ClientMessage msg = new ClientMessage(("@B" + WireCodec.encodeIntToStr(-7) + "@Ehello" + "J@Ca b@@" + "I")
				.getBytes(StandardCharsets.UTF_8));
		assertEquals(2, msg.type);
		assertEquals(-7, msg.readInt());
		assertEquals("hello", msg.readStr());
		assertArrayEquals(new String[] { "a b", "" }, msg.readStrArray());
		assertTrue(msg.readFixedBool());
		assertEquals(0, msg.remaining());
		assertEquals(0, msg.readInt());
		assertEquals("", msg.readStr());
	}
	
	@Test
	public void serverMessageEndsStringsAndSkipsNullTags()
	{
		ServerMessage msg = ServerMessage.create(139);
		msg.appendStr(1.5f);
		msg.appendBool(true);
		msg.appendStrList(new String[] { "tag", null });
		assertEquals("BK1.5\u0002II" + "tag\u0002\u0001", new String(msg.getBytes(), StandardCharsets.UTF_8));
	}
}
