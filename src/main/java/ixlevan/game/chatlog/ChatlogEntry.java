/*
 * Mutable holder for one chat message row, written and read by ChatlogService.
 */
package ixlevan.game.chatlog;

import java.util.Date;

public class ChatlogEntry
{
    public int userId;
    public int roomId;
    public Date timestamp;
    public String message;
    public int receiverId;
    public String username;
}
