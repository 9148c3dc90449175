package ixlevan.net.protocol;

import ixlevan.net.codec.WireCodec;

import java.nio.charset.StandardCharsets;

/**
 * A message from the client: a 2-char B64 header (the type) and a body that is read in order.
 * Reading past the end gives 0 and empty strings.
 */
public class ClientMessage
{
	public final int type;
	private final byte[] data;
	private int pos = 2;
	
	/**
	 * @param data The header and the body of the frame, at least 2 bytes
	 */
	public ClientMessage(byte[] data)
	{
		this.data = data;
		this.type = WireCodec.decodeB64(data, 0, 2);
	}
	
	public String header()
	{
		return new String(this.data, 0, 2, StandardCharsets.UTF_8);
	}
	
	public String getBody()
	{
		return new String(this.data, 2, this.data.length - 2, StandardCharsets.UTF_8);
	}
	
	public boolean contains(byte b)
	{
		for (int i = 2; i < this.data.length; i++)
		{
			if (this.data[i] == b)
				return true;
		}
		return false;
	}
	
	/**
	 * @return The count of body bytes not read yet
	 */
	public int remaining()
	{
		return this.data.length - this.pos;
	}
	
	public int readInt()
	{
		if (this.remaining() <= 0)
			return 0;
		
		int[] vl64 = WireCodec.decodeVL64(this.data, this.pos, this.data.length);
		this.pos += vl64[1];
		return vl64[0];
	}
	
	/**
	 * Reads a string: a 2-char B64 byte length, then the bytes
	 */
	public String readStr()
	{
		if (this.remaining() < 2)
		{
			this.pos = this.data.length;
			return "";
		}
		
		int length = Math.min(WireCodec.decodeB64(this.data, this.pos, 2), this.remaining() - 2);
		String str = new String(this.data, this.pos + 2, length, StandardCharsets.UTF_8);
		this.pos += 2 + length;
		return str;
	}
	
	/**
	 * Reads a boolean sent as the VL64 int 1 or 0
	 */
	public boolean readFixedBool()
	{
		return this.readInt() != 0;
	}
	
	/**
	 * Reads a VL64 count, then that many strings
	 */
	public String[] readStrArray()
	{
		String[] array = new String[Math.max(0, Math.min(this.readInt(), this.remaining() / 2))];
		for (int i = 0; i < array.length; i++)
			array[i] = this.readStr();
		
		return array;
	}
	
	@Override
	public String toString()
	{
		return "#" + this.type + " " + WireCodec.readable(this.getBody());
	}
}
