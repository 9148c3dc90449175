package ixlevan.game.chatcommands.core;

import ixlevan.System;
import ixlevan.core.Locale;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.chatcommands.ChatCommandManager;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

public class HelpCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        ChatCommandManager cmdMgr = System.get().getGameMgr().getChatCmdMgr();

        // user is asking a list of all commands their rank has access to
        if(args[0].isEmpty())
        {
            StringBuilder notif = new StringBuilder();

            notif.append(Locale._I("The following chatcommands are available for you:"));
            notif.append("\r\r");

            // Only commands the user's rank can reach are listed, so the list differs per user.
            for(ChatCommandHandler cmd : cmdMgr.getAllCommands())
            {
                // check if the user has the required rights
                if(cmd.isAccessibleTo(session.getUser()))
                {
                    notif.append(':'); // command prefix
                    notif.append(cmd.getCommand());
                    notif.append("\t\t");
                    notif.append(cmd.getDescription());
                    notif.append("\r\r");
                }
            }

            notif.append(Locale._I("End of command list."));
            session.sendSystemNotif(notif.toString());

            return;
        }

        // user is asking for a specific command
        ChatCommandHandler cmd = cmdMgr.getCommand(args[0]);

        // An unknown command and one the user cannot access get the same reply, the full list.
        if(cmd != null && cmd.isAccessibleTo(session.getUser()))
        {
            StringBuilder notif = new StringBuilder();

            notif.append(cmd.getUsage());
            notif.append("\r\r");
            notif.append(cmd.getDescription());

            // The required-right line is added only for commands that declare a right.
            if(cmd.getRequiredRight() != null)
            {
                notif.append("\r\r");
                notif.append(Locale._I("Required right: %s", cmd.getRequiredRight()));
            }

            // Single-command help is sent with sendNotif, while the full list uses
            // sendSystemNotif.
            session.sendNotif(notif.toString());
            return;
        }
        // the asked command doesn't exist or user does not have access
        else
            handle(session, "");
    }
}
