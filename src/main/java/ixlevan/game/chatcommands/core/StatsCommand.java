/*
 * Gathers uptime, the online user count, the loaded room instance count, operating system, CPU,
 * thread and memory figures into one multi-line report and sends it to the caller as a system
 * notification. Uptime in milliseconds is split into days, hours, minutes and seconds by
 * subtracting each larger unit before dividing by the next.
 */
package ixlevan.game.chatcommands.core;

import ixlevan.System;
import ixlevan.game.chatcommands.ChatCommandHandler;
import ixlevan.game.sessions.Session;
import ixlevan.game.util.GameError;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.ThreadMXBean;

public class StatsCommand extends ChatCommandHandler
{
    @Override
    public void handle(Session session, String ... args) throws GameError {
        System system = System.get();
        Runtime vm = system.getVM();
        OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        // The import shadows java.lang.System, so currentTimeMillis here resolves to the method on
        // ixlevan.System.
        long uptime = System.currentTimeMillis() - system.getStartTime();
        // Example: an uptime of 90061000 ms gives 1 day, which leaves 3661000 ms, giving 1 hour,
        // which leaves 61000 ms, giving 1 minute, which leaves 1000 ms, giving 1 second.
        long days = (uptime / 86400000L);
        long hours = (uptime - (days * 86400000L)) / 3600000L;
        long minutes = (uptime - (days * 86400000L) - (hours * 3600000L)) / 60000L;
        long seconds = (uptime - (days * 86400000L) - (hours * 3600000L) - (minutes * 60000L)) / 1000;

        StringBuilder notif = new StringBuilder();

        notif.append(system.getVersionString());
        notif.append("\r");

        notif.append(String.format("Server uptime is %d day(s), %d hour(s), %d minute(s) and %d second(s).\r", days,
            hours, minutes, seconds));
        notif.append(String.format("There are %d user(s) online, and your session ID is #%d.\r",
            system.getGameMgr().getSessionMgr().authedSessions(), session.id));
        notif.append(String.format("There are %d room instance(s) loaded.\r\r",
            system.getGameMgr().getRoomMgr().getAllRoomInstances().size()));

        notif.append(String.format("OS: %s %s (%s)\r", os.getName(), os.getArch(), os.getVersion()));
        // Only non-daemon threads are counted, as the live total minus the daemon threads.
        notif.append(String.format("CPU cores: %d (active server threads: %d)\r", vm.availableProcessors(),
            threads.getThreadCount() - threads.getDaemonThreadCount()));

        // Divides the getMemoryUsage value by 1024 to get the figure shown as MB.
        notif.append(String.format("JVM memory usage: %d MB\r\r", system.getMemoryUsage() / 1024));

        notif.append("Type :about for more server information.");

        session.sendSystemNotif(notif.toString());
    }
}
