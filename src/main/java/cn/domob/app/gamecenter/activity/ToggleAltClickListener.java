package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Identical to ToggleClickListener; both open the feedback screen.
 */
final class ToggleAltClickListener implements View.OnClickListener {

	final MoreActivity activity;

	ToggleAltClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		MoreActivity.openFeedback(activity);
	}

}
