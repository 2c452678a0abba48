package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Delegates any click to the activity's goBack.
 */
final class RefreshClickListener2 implements View.OnClickListener {

	final AppDetailActivity activity;

	RefreshClickListener2(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.goBack();
	}
}
