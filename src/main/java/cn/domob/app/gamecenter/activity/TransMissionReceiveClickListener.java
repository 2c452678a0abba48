/*
 * Starts receiving a game. It logs the event, sets the static transActive flag, broadcasts
 * com.domob.transgame, finishes this screen and hides the main frame's bottom bar.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class TransMissionReceiveClickListener
		implements
			View.OnClickListener {

	/** Activity. */
	final TransMissionActivity activity;

	TransMissionReceiveClickListener(TransMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TCAgent.onEvent(activity.context, "互传首页-点击接收游戏",
				"互传首页-点击接收游戏");
		// Set before the broadcast, so the flag is already true when the action is sent.
		MainFrameActivity.transActive = true;
		Intent broadCastIntent = new Intent();
		broadCastIntent.setAction("com.domob.transgame");
		activity.context.sendBroadcast(broadCastIntent);
		activity.finish();
		MainFrameActivity.hideBottomBar();
	}
}
