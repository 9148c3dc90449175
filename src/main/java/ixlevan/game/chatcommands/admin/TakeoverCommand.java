package ixlevan.game.chatcommands.admin;

import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class TakeoverCommand extends ChatCommandHandler
{
	public static final String STOP_BODY = ":stop";
	
	@Override
	public void handle(Session session, String... args) throws GameError
	{
	}
}
