/*
 * Records an analytics event through TCAgent, then opens TransMissionActivity each time the entry
 * view is clicked.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class GameCenterTransEntryListener implements View.OnClickListener {
	final GameCenter activity;

	GameCenterTransEntryListener(final GameCenter act) {
		activity = act;
	}

	@Override
	public final void onClick(final View v) {
        TCAgent.onEvent(activity, "点击首页浮窗互传入口", "点击首页浮窗互传入口");
		Intent it = new Intent(activity,TransMissionActivity.class);
		activity.startActivity(it);
	}
}
