/*
 * Marks the main frame as receiving a transfer, broadcasts the com.domob.transgame action, then
 * closes the transfer popup.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class SearchGameReceiveBroadcastListener implements
		View.OnClickListener {

	final SearchGameActivity activity;

	SearchGameReceiveBroadcastListener(SearchGameActivity activity) {
		this.activity = activity;
	}

	/**
	 * 接收游戏响应事件
	 */
	@Override
	public void onClick(View v) {
		MainFrameActivity.transActive = true;
		Intent broadCastIntent = new Intent();
		broadCastIntent.setAction("com.domob.transgame");
		activity.sendBroadcast(broadCastIntent);
		try {
			// transPopup may not have been created yet; any exception from dismiss is swallowed.
			activity.transPopup.dismiss();
		} catch (Exception e) {
			String message = "myTag " + e.getMessage();
		}
	}
}
