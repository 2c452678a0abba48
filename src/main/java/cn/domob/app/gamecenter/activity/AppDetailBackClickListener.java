/*
 * Holds its AppDetailActivity so that a back control can route taps to goBack; the clicked view is
 * not used.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Delegates any click to the activity's goBack.
 */
final class AppDetailBackClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	AppDetailBackClickListener(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.goBack();
	}
}
