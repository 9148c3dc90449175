package ixlevan.game.chatcommands.core;

import ixlevan.System;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class AboutCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        StringBuilder notif = new StringBuilder();
        // System here is the imported ixlevan.System singleton, not java.lang.System.
        System sys = System.get();

        notif.append(sys.getVersionString());
        notif.append("\r");
        notif.append("Copyright (C) 2010-2012 - Alex 'Lexx'\r");
        notif.append("HABBO is a registered trademark of Sulake Corporation Oy. (www.sulake.com)\r\r");

        notif.append("Type :stats for system information.\r");

        session.sendSystemNotif(notif.toString());
    }
}
