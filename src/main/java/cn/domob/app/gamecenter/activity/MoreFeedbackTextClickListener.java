/*
 * Stores its MoreActivity when built and hands it to MoreActivity.openFeedback on each click; the
 * clicked view is not used.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Identical to MoreFeedbackRowClickListener; both open the feedback screen.
 */
final class MoreFeedbackTextClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreFeedbackTextClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		MoreActivity.openFeedback(activity);
	}

}
