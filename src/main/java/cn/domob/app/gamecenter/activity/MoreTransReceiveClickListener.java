/*
 * Click handler in MoreActivity that enters receive mode: it sets MainFrameActivity.transActive,
 * broadcasts com.domob.transgame, and dismisses shareController. Any exception from the dismiss is
 * caught and goes no further.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class MoreTransReceiveClickListener implements
		View.OnClickListener {

	final MoreActivity activity;

	MoreTransReceiveClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// Same broadcast as MoreTransSendClickListener, but sets transActive instead of
		// isTransmitting.
		MainFrameActivity.transActive = true;
		Intent intent = new Intent();
		intent.setAction("com.domob.transgame");
		activity.sendBroadcast(intent);
		try {
			activity.shareController.dismiss();
		} catch (Exception e) {
			String message = "myTag " + e.getMessage();
		}
	}

}
