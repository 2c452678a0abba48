/*
 * A one-shot location listener: it hands the first fix it receives to LocationTracker, then
 * unregisters itself from the LocationManager so no further updates arrive. Provider and status
 * callbacks do nothing.
 */
package cn.domob.app.gamecenter.device;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class LocationUpdater implements LocationListener {
	public LocationManager locationManager;
	final LocationTracker locationTracker;

	LocationUpdater(LocationTracker locationTracker, LocationManager locationManager) {
		this.locationTracker = locationTracker;
		this.locationManager = locationManager;
	}

	@Override
	public final void onLocationChanged(Location location) {
		locationTracker.setLocation(location);
		locationManager.removeUpdates(this);
	}

	@Override
	public final void onProviderDisabled(String provider) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
