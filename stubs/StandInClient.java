/*
 * STAND-IN for the game client, which cannot be had here. Not part of the server.
 * Run: java -cp target/ixlevan.jar stubs/StandInClient.java <host> <port>
 * Each stdin line "<messageId> <arg> <arg>..." (ints, true/false, "strings with spaces") is sent
 * as a client frame; every server message is printed as "<id> <body>", control bytes as [n].
 * After stdin ends it waits two seconds for answers, then quits.
 */
import ixlevan.net.codec.WireCodec;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInClient
{
	public static void main(String[] args) throws Exception
	{
		Socket socket = new Socket(args[0], Integer.parseInt(args[1]));
		Thread reader = new Thread(() -> read(socket));
		reader.setDaemon(true);
		reader.start();
		
		OutputStream out = socket.getOutputStream();
		BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		Pattern token = Pattern.compile("\"([^\"]*)\"|(\\S+)");
		for (String line = stdin.readLine(); line != null; line = stdin.readLine())
		{
			Matcher m = token.matcher(line);
			if (!m.find())
				continue;
			
			StringBuilder frame = new StringBuilder(WireCodec.encodeB64(Integer.parseInt(m.group(2)), 2));
			while (m.find())
			{
				String arg = m.group(2);
				if (arg != null && arg.matches("-?\\d+"))
					frame.append(WireCodec.encodeIntToStr(Integer.parseInt(arg)));
				else if (arg != null && arg.matches("true|false"))
					frame.append(WireCodec.encodeIntToStr(arg.equals("true") ? 1 : 0));
				else
				{
					String str = arg != null ? arg : m.group(1);
					frame.append(WireCodec.encodeB64(str.getBytes(StandardCharsets.UTF_8).length, 2)).append(str);
				}
			}
			byte[] data = frame.toString().getBytes(StandardCharsets.UTF_8);
			out.write(WireCodec.encodeB64(data.length, 3).getBytes(StandardCharsets.US_ASCII));
			out.write(data);
			out.flush();
		}
		Thread.sleep(2000);
		socket.close();
	}
	
	private static void read(Socket socket)
	{
		try
		{
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream msg = new ByteArrayOutputStream();
			for (int b = in.read(); b != -1; b = in.read())
			{
				if (b != 1)
				{
					msg.write(b);
					continue;
				}
				byte[] data = msg.toByteArray();
				String body = new String(data, 2, data.length - 2, StandardCharsets.UTF_8);
				System.out.println(WireCodec.decodeB64(data, 0, 2) + " " + WireCodec.readable(body));
				msg.reset();
			}
			System.out.println("[connection closed by server]");
		}
		catch (Exception ex)
		{
			System.out.println("[connection lost: " + ex.getMessage() + "]");
		}
	}
}
