package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Identical to RefreshClickListener; both open the share screen.
 */
final class RefreshAltClickListener implements View.OnClickListener {

	final MoreActivity activity;

	RefreshAltClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		MoreActivity.openShare(activity);
	}

}
