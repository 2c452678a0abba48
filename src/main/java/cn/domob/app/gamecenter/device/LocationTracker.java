/*
 * A process-wide singleton. getLocation returns at once with whatever fix it holds. The network
 * update and the cell lookup fill the fields later, from other threads, through setLocation and
 * setCell.
 */
package cn.domob.app.gamecenter.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Keeps the phone's last location fix and its GSM serving cell. getLocation asks for a new fix
 * (one network update through LocationUpdater) and looks up the cell (CellLookupTask) while the
 * kept fix is missing or older than the refresh interval.
 */
final class LocationTracker {

	/**
	 * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
	 */
	private static final long REFRESH_INTERVAL = 30 * 60 * 1000;

	private static LocationTracker instance;

	private Location location;
	/** Accuracy of the kept fix in metres, -1 without a fix. */
	int accuracy = -1;
	/** Time of the kept fix, -1 without a fix. */
	long fixTime = -1;
	private int cid;
	private int lac;
	private int mnc;
	private int mcc;

	static synchronized LocationTracker getInstance() {
		if (instance == null) {
			instance = new LocationTracker();
		}
		return instance;
	}

	/**
	 * Returns the kept fix, which may be null. Without a recent fix it starts a location update and
	 * a cell lookup, and takes the last known network location meanwhile.
	 */
	Location getLocation(Context context) {
		// fixTime comes from Location.getTime, so both sides are wall-clock times. A fix 31
		// minutes old triggers a refresh; a fix 29 minutes old is returned as it is.
		if (location == null || System.currentTimeMillis() - fixTime > REFRESH_INTERVAL) {
			try {
				LocationManager lm = (LocationManager) context
						.getSystemService(Context.LOCATION_SERVICE);
				// The last known fix is stored at once, so this call can already return a value
				// instead of waiting for the update.
				Location last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (last != null) {
					setLocation(last);
				}
				// Zero minimum time and distance ask for updates as soon as possible. Because the
				// callbacks go to the main looper, this also works when it is called from a thread
				// without a looper.
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
						new LocationUpdater(this, lm), Looper.getMainLooper());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cell lookup starts even if the location calls above threw.
			new Thread(new CellLookupTask(this, context)).start();
		}
		return location;
	}

	/** "latitude,longitude" of a fix. */
	static String toLocationString(Location loc) {
		return loc.getLatitude() + "," + loc.getLongitude();
	}

	synchronized void setCell(int cid, int lac, int mnc, int mcc) {
		this.cid = cid;
		this.lac = lac;
		this.mnc = mnc;
		this.mcc = mcc;
	}

	synchronized void setLocation(Location loc) {
		location = loc;
		// The accuracy is truncated to whole metres; for example 25.9 becomes 25.
		accuracy = (int) loc.getAccuracy();
		fixTime = loc.getTime();
	}
}
