/*
 * Keeps its MoreActivity; every tap, whatever view it lands on, calls the static
 * MoreActivity.openFeedback with that activity.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Click handler that opens the feedback screen from the owning activity.
 */
final class MoreFeedbackRowClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreFeedbackRowClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		MoreActivity.openFeedback(activity);
	}

}
