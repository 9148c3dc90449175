package ixlevan.net.codec;

/**
 * The number encodings of the wire protocol. B64: a fixed count of chars, each 64 + 6 bits, most
 * significant first. VL64: a first char 64 + (length << 3) + (negative ? 4 : 0) + the low 2 bits,
 * then length - 1 chars of 64 + the next 6 bits, lowest first.
 */
public final class WireCodec
{
	public static String encodeB64(int value, int length)
	{
		char[] chars = new char[length];
		for (int i = length - 1; i >= 0; i--, value >>= 6)
			chars[i] = (char) (64 + (value & 63));
		
		return new String(chars);
	}
	
	public static int decodeB64(byte[] data, int offset, int length)
	{
		int value = 0;
		for (int i = offset; i < offset + length; i++)
			value = (value << 6) | ((data[i] - 64) & 63);
		
		return value;
	}
	
	/**
	 * Encodes an int as VL64
	 */
	public static String encodeIntToStr(int value)
	{
		char[] chars = new char[6];
		int rest = Math.abs(value);
		int length = 1;
		chars[0] = (char) (64 + (rest & 3));
		for (rest >>>= 2; rest != 0; rest >>>= 6)
			chars[length++] = (char) (64 + (rest & 63));
		
		chars[0] += (length << 3) + (value < 0 ? 4 : 0);
		return new String(chars, 0, length);
	}
	
	/**
	 * Decodes a VL64 int, reading no further than limit
	 * @return The value and the count of bytes it took (at least 1)
	 */
	public static int[] decodeVL64(byte[] data, int offset, int limit)
	{
		int first = data[offset] - 64;
		int length = Math.max(1, Math.min((first >> 3) & 7, limit - offset));
		int value = first & 3;
		for (int i = 1; i < length; i++)
			value |= ((data[offset + i] - 64) & 63) << (2 + 6 * (i - 1));
		
		return new int[] { (first & 4) != 0 ? -value : value, length };
	}
	
	/**
	 * Shows control chars readably, e.g. byte 2 as [2]
	 */
	public static String readable(String text)
	{
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray())
		{
			if (c < 32)
				sb.append('[').append((int) c).append(']');
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
