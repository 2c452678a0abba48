/*
 * Click handler that passes the activity it was built with straight to ShareDuoyouActivity's
 * static shareApkByBluetooth.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Bluetooth panel of the old share screen: sends this app's APK by Bluetooth.
 */
final class ShareDuoyouFooterListener implements View.OnClickListener {

	/** Parent. */
	final ShareDuoyouActivity activity;

	ShareDuoyouFooterListener(ShareDuoyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareDuoyouActivity.shareApkByBluetooth(activity);
	}
}
