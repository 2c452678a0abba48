/*
 * Bound to one MainFrameActivity through its constructor, so the activity must register it in
 * code; Android cannot create it from the manifest without a no-argument constructor.
 */
package cn.domob.app.gamecenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Calls openMyGame on the main frame for any broadcast, ignoring the intent contents.
 */
final class TransGameReceiver extends BroadcastReceiver {

	final MainFrameActivity activity;

	TransGameReceiver(MainFrameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.openMyGame();
	}

}
