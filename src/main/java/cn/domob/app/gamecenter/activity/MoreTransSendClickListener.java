/*
 * Click handler in MoreActivity that enters send mode through the shared static
 * MainFrameActivity.isTransmitting flag. MoreTransReceiveClickListener sends the same broadcast
 * but sets transActive instead.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class MoreTransSendClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreTransSendClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// Sets the transmitting flag, broadcasts com.domob.transgame, then closes the popup.
		MainFrameActivity.isTransmitting = true;
		Intent intent = new Intent();
		intent.setAction("com.domob.transgame");
		activity.sendBroadcast(intent);
		// A failure to dismiss, including when shareController was never created, is caught and
		// ignored.
		try {
			activity.shareController.dismiss();
		} catch (Exception e) {
			String message = "myTag " + e.getMessage();
		}
	}

}
