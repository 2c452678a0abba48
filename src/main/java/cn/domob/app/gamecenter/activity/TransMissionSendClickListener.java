/*
 * Starts sending a game. It logs the event, sets the static isTransmitting flag, broadcasts
 * com.domob.transgame and finishes this screen; unlike receive, it leaves the bottom bar as it is.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class TransMissionSendClickListener implements View.OnClickListener {

	/** Activity. */
	final TransMissionActivity activity;

	TransMissionSendClickListener(TransMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TCAgent.onEvent(activity.context, "互传首页-点击发送游戏",
				"互传首页-点击发送游戏");
		MainFrameActivity.isTransmitting = true;
		Intent broadCastIntent = new Intent();
		broadCastIntent.setAction("com.domob.transgame");
		activity.context.sendBroadcast(broadCastIntent);
		activity.finish();
	}
}
