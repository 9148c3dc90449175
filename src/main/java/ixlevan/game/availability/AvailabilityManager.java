package ixlevan.game.availability;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.game.users.User;
import ixlevan.storage.DatabaseResult;

/**
 * Tells whether the hotel is closed, from the periods in hotel_closings.
 */
public class AvailabilityManager extends GameComponent
{
	public AvailabilityManager(GameManager gameMgr)
	{
		super(gameMgr);
	}
	
	/**
	 * @return When the hotel opens again, or null when it is open now
	 */
	public AvailableAgainStatus getStatusForUser(User user)
	{
		AvailableAgainStatus status = null;
		
		DatabaseResult result = getDb().query("SELECT HOUR(closed_until) AS h,MINUTE(closed_until) AS m FROM hotel_closings"
				+ " WHERE closed_from <= NOW() AND closed_until > NOW() ORDER BY closed_until DESC LIMIT 1");
		if (result.row())
		{
			status = new AvailableAgainStatus();
			status.hour = result.getInt("h");
			status.minute = result.getInt("m");
		}
		result.release();
		
		return status;
	}
}
