package cn.domob.app.gamecenter.activity;

import android.view.View;

final class MyGameDetailClickListener implements
		View.OnClickListener {

	final MyGameActivity activity;

	MyGameDetailClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// Passes the selected entry's size, subtitle and label, the same fields
		// GameItemClickListener passes.
		activity.openGameDetail(
				activity.allApps.get(activity.selectedIndex).getSize(),
				activity.allApps.get(activity.selectedIndex).getSubtitle(),
				activity.allApps.get(activity.selectedIndex).getLabel());
	}

}
