package ixlevan.net.protocol;

import ixlevan.net.codec.WireCodec;

import java.nio.charset.StandardCharsets;

/**
 * A message to the client: a 2-char B64 header, the body, then the byte 1 when sent.
 */
public class ServerMessage
{
	private final StringBuilder body = new StringBuilder();
	private int id;
	
	/**
	 * Creates a message with header 0; reset() gives it its real header
	 */
	public static ServerMessage create()
	{
		return create(0);
	}
	
	public static ServerMessage create(int id)
	{
		ServerMessage msg = new ServerMessage();
		msg.reset(id);
		return msg;
	}
	
	/**
	 * Empties the message and gives it a new header
	 */
	public void reset(int id)
	{
		this.id = id;
		this.body.setLength(0);
		this.body.append(WireCodec.encodeB64(id, 2));
	}
	
	public void appendInt(int value)
	{
		this.body.append(WireCodec.encodeIntToStr(value));
	}
	
	public void appendBool(boolean value)
	{
		this.appendInt(value ? 1 : 0);
	}
	
	/**
	 * Appends the text of a value and the string end byte 2
	 */
	public void appendStr(Object value)
	{
		this.body.append(value).append((char) 2);
	}
	
	/**
	 * Appends the text of a value as it is
	 */
	public void append(Object value)
	{
		this.body.append(value);
	}
	
	/**
	 * Appends the count of the non-null strings, then each of them
	 */
	public void appendStrList(String[] list)
	{
		int count = 0;
		for (String str : list)
			count += str != null ? 1 : 0;
		
		this.appendInt(count);
		for (String str : list)
		{
			if (str != null)
				this.appendStr(str);
		}
	}
	
	/**
	 * @return The frame to send: header, body and the end byte 1
	 */
	public byte[] getBytes()
	{
		return (this.body.toString() + (char) 1).getBytes(StandardCharsets.UTF_8);
	}
	
	@Override
	public String toString()
	{
		return "#" + this.id + " " + WireCodec.readable(this.body.substring(2));
	}
}
