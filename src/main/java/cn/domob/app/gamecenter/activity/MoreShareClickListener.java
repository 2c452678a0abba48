/*
 * Stores its MoreActivity when built and hands it to MoreActivity.openShare on each click; the
 * view is not used.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Click handler that opens the share screen from the owning activity.
 */
final class MoreShareClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreShareClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		MoreActivity.openShare(activity);
	}

}
