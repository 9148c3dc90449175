/*
 * Describes one moderation ticket: who reported whom, who picked it, in which room, and its text.
 */
package ixlevan.game.moderation;

public class ModerationTicket
{
	public int id;
	public int status;
	public int type;
	public int priority;
	public int userId;
	public String userUsername;
	public int reportedUserId;
	public String reportedUsername;
	public int pickerId;
	public String pickerUsername;
	public int roomId;
	public String roomName;
	public String message;
}
