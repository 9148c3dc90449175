/*
 * Buffers chat messages in memory, writes them to the chatlog table in batches from a background
 * thread, and reads room chat history back. log adds entries to a shared list under that list's
 * lock. The thread launched by start wakes every ten seconds and calls processQueue, which inserts
 * the whole list in one JDBC batch and then clears it. shutdown interrupts the thread, which
 * flushes once more and exits. The two getChatlogsForRoom overloads query one room newest first,
 * capped either by a row count or by a time range.
 */
package ixlevan.game.chatlog;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.storage.DatabaseConnection;
import ixlevan.storage.DatabaseResult;
import ixlevan.storage.SQLHelper;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatlogService extends GameComponent implements Runnable
{
    /**
     * Worker that runs this object's run loop; it is created in the constructor and only started
     * by start.
     */
    private Thread thread;
    /**
     * Entries not yet written; every access synchronizes on the list itself, so log can add
     * entries from other threads while the worker flushes.
     */
    private List<ChatlogEntry> queue;

    public ChatlogService(GameManager gameMgr)
    {
        super(gameMgr);
        // The thread is named after this component's toString, and constructing it does not start
        // it.
        thread = new Thread(this, toString());
        queue = new ArrayList<ChatlogEntry>();
    }

    public void log(int userId, int roomId, String message, int receiverId)
    {
        ChatlogEntry entry = new ChatlogEntry();
        entry.userId = userId;
        entry.roomId = roomId;
        // The time is taken when log is called, not when the batch is written, so stored times can
        // precede the insert by up to the ten-second flush period.
        entry.timestamp = new Date();
        entry.message = message;
        entry.receiverId = receiverId;

        synchronized(queue)
        {
            queue.add(entry);
        }
    }

    public void processQueue()
    {
        // The lock is held for the whole database write, so log calls from other threads block
        // until the batch finishes.
        synchronized(queue)
        {
            if(queue.isEmpty())
            {
                return;
            }

            // If no connection is returned, the queue is left untouched and retried on the next
            // pass.
            DatabaseConnection conn = getDb().getPool().getConnection();

            if(conn != null)
            {
                try (PreparedStatement query = conn.getInnerConnection().prepareStatement(
                        "INSERT INTO chatlog(user_id,room_id,timestamp,message,receiver_id) VALUES (?,?,?,?,?)"))
                {
                    for(ChatlogEntry entry : queue)
                    {
                        query.setInt(1, entry.userId);
                        query.setInt(2, entry.roomId);
                        query.setTimestamp(3, new Timestamp(entry.timestamp.getTime()));
                        query.setString(4, entry.message);

                        // Receiver ids of zero or below are stored as NULL; for example 0 becomes
                        // NULL while 42 is stored as 42.
                        if(entry.receiverId > 0)
                            query.setInt(5, entry.receiverId);
                        else
                            query.setNull(5, Types.INTEGER);

                        query.addBatch();
                    }

                    // All queued entries are sent together as one batch.
                    query.executeBatch();
                }
                catch(SQLException ex)
                {
                    getLogger().error(this, "Error bulk inserting chatlog queue!", ex);
                }
                finally
                {
                    // The finally block releases the connection even when the batch throws.
                    conn.release();
                }

                // The queue is cleared even after a SQLException, so entries from a failed batch
                // are dropped rather than retried.
                queue.clear();
            }
        }
    }

    /**
     * Returns up to maxResults entries for the room, ordered by id descending, joined with the
     * author's username. Both ints are appended directly into the SQL text.
     */
    public List<ChatlogEntry> getChatlogsForRoom(int roomId, int maxResults)
    {
        List<ChatlogEntry> entries = new ArrayList<ChatlogEntry>();
        DatabaseResult result = getDb().query(
            new StringBuilder("SELECT c.*,u.username FROM chatlog c JOIN users u ON u.id=c.user_id")
                .append(" WHERE c.room_id=").append(roomId)
                .append(" ORDER BY id DESC LIMIT ").append(maxResults).toString()
        );

        while(result.row())
            entries.add(parseChatlogFromRow(result));

        result.release();
        return entries;
    }

    /**
     * Returns every entry for the room whose timestamp lies between timeFrom and timeTo, both ends
     * inclusive, newest first. The long bounds are formatted by SQLHelper.formatDate and quoted
     * into the SQL.
     */
    public List<ChatlogEntry> getChatlogsForRoom(int roomId, long timeFrom, long timeTo)
    {
        List<ChatlogEntry> entries = new ArrayList<ChatlogEntry>();
        DatabaseResult result = getDb().query(
            new StringBuilder("SELECT c.*,u.username FROM chatlog c JOIN users u ON u.id=c.user_id")
                .append(" WHERE c.room_id=").append(roomId)
                .append(" AND c.timestamp >= '").append(SQLHelper.formatDate(timeFrom)).append('\'')
                .append(" AND c.timestamp <= '").append(SQLHelper.formatDate(timeTo)).append('\'')
                .append(" ORDER BY c.timestamp DESC").toString()
        );

        while(result.row())
            entries.add(parseChatlogFromRow(result));

        result.release();
        return entries;
    }

    /**
     * Reads one joined row. receiver_id is not read, so receiverId stays 0 in the returned
     * entries.
     */
    private ChatlogEntry parseChatlogFromRow(DatabaseResult row)
    {
        ChatlogEntry entry = new ChatlogEntry();
        entry.userId = row.getInt("user_id");
        entry.username = row.getString("username");
        entry.roomId = row.getInt("room_id");
        entry.timestamp = row.getTimestamp("timestamp");
        entry.message = row.getString("message");
        return entry;
    }

    /**
     * Call this once only; Thread.start throws IllegalThreadStateException on a second call.
     */
    public void start()
    {
        thread.start();
    }

    public void shutdown()
    {
        // Returns without waiting for the final flush, which the worker thread performs after this
        // call.
        thread.interrupt();
    }

    @Override
    public void run()
    {
        while(true)
        {
            try
            {
                // An interrupt during this sleep triggers one last flush and ends the loop. An
                // interrupt that arrives while processQueue runs only sets the thread's
                // interrupted status, which makes the next sleep throw at once.
                Thread.sleep(10000L);
            }
            catch(InterruptedException ex)
            {
                // shutdown initializing, process remaining queue
                processQueue();
                return;
            }

            // process queue every 10 seconds
            processQueue();
        }
    }
}
