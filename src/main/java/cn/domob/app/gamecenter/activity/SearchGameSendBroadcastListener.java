package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class SearchGameSendBroadcastListener implements View.OnClickListener {

	final SearchGameActivity activity;

	SearchGameSendBroadcastListener(SearchGameActivity activity) {
		this.activity = activity;
	}

	/**
	 * 发送游戏响应事件
	 */
	public void onClick(View v) {
		// The flag is set before the broadcast so that handlers of "com.domob.transgame" see send
		// mode.
		MainFrameActivity.isTransmitting = true;
		Intent broadCastIntent = new Intent();
		broadCastIntent.setAction("com.domob.transgame");
		activity.sendBroadcast(broadCastIntent);
		// transPopup can still be null here, and any exception from dismiss is caught.
		try {
			activity.transPopup.dismiss();
		} catch (Exception e) {
			String message = "myTag " + e.getMessage();
		}
	}
}
