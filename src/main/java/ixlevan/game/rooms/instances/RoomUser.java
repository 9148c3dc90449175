/*
 * Room avatar driven by a connected client session, adding flood control, idle handling and effect
 * restoring to the shared avatar behaviour. chat() checks and updates a per-session timeout before
 * passing the text to the base class, and pulse() moves the user from awake to asleep to kicked as
 * idle time grows.
 */
package ixlevan.game.rooms.instances;

import ixlevan.communication.messages.outgoing.room.chat.FloodControlMessageComposer;
import ixlevan.game.rooms.games.UserGameSession;
import ixlevan.game.sessions.Session;
import ixlevan.game.users.User;
import ixlevan.game.users.effects.EffectInventory;
import ixlevan.game.util.GameUtil;

public class RoomUser extends RoomHuman {
  /**
   * Idle limits in room pulses: asleep after 300 seconds, kicked after a further 600 seconds of
   * sleep.
   */
  private static final int maxIdleAwakeTime = GameUtil.secondsToRoomPulses(300);
  private static final int maxIdleSleepTime = maxIdleAwakeTime + GameUtil.secondsToRoomPulses(600);

  private Session session;
  public boolean hasRoomOwner;
  public boolean hasRoomRights;
  private long chatLastMessageTime;
  private int chatFastMessageCount;

  public boolean teleportEnabled;

  private UserGameSession gameSession;

  public RoomUser(Session session) {
    this.session = session;
    // Tile-state mask made of OPEN and WATER bits, the form RoomTile.isPassable takes as
    // allowedStates.
    this.pathfindingAllowedOn = RoomTile.OPEN | RoomTile.WATER;

    EffectInventory effects = session.getEffectInventory();
    if (effects != null && effects.getCurrentEffect() > 0) {
      setEffect(effects.getCurrentEffect(), true);
    }
  }

  public Session getSession() {
    return this.session;
  }

  public User getInfo() {
    return this.session.getUser();
  }

  /**
   * Turns to face whoever spoke.
   */
  protected void onChatFromAvatar(RoomAvatar from, String text, boolean isShout) {
    lookTo(from.getTile(), true);
  }

  @Override
  public void chat(String text, boolean isShout) {
    long nowTime = System.currentTimeMillis();

    if (session.chatTimeoutExpireTime > 0) {
      // Whole seconds by integer division, so 29,500 ms left reports 29, and under 1000 ms left
      // gives 0 and lets the message through.
      int chatTimeoutSeconds = (int) ((session.chatTimeoutExpireTime - nowTime) / 1000);

      if (chatTimeoutSeconds > 0) {
        getSession().send(FloodControlMessageComposer.compose(chatTimeoutSeconds));
        return;
      }
    }

    long timeBetween = (nowTime - chatLastMessageTime);

    // Counts consecutive messages less than 1.5 s apart. Example: messages at 0, 1000, 2000 and
    // 3000 ms (after a long gap) give counts 0, 1, 2, 3, and the fourth sets a timeout ending at
    // 33000 ms.
    if (timeBetween > 1500) {
      chatFastMessageCount = 0;
    } else {
      chatFastMessageCount++;
    }

    super.chat(text, isShout);

    chatLastMessageTime = nowTime;
    session.chatTimeoutExpireTime = 0;

    // Flood limiting applies only to users whose rights list includes "floodcontrol".
    if (chatFastMessageCount >= 3 && getSession().getUser().rights.contains("floodcontrol")) {
      session.chatTimeoutExpireTime = nowTime + (30 * 1000);
    }
  }

  public void pulse() {
    super.pulse();

    if (!this.isAsleep) {
      if (this.idleTime > maxIdleAwakeTime) {
        setAsleep(true);
      }
    } else {
      if (this.idleTime > maxIdleSleepTime) {
        getSession().kickFromRoom();
      }
    }
  }

  /**
   * Key prefixed with "u", e.g. user id 42 gives "u42".
   */
  public String getAvatarKey() {
    return "u" + this.session.getUser().id;
  }
}
