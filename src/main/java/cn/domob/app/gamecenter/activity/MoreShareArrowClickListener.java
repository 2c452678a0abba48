/*
 * Keeps its MoreActivity and passes it to the static MoreActivity.openShare on every tap, whatever
 * view it lands on.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Identical to MoreShareClickListener; both open the share screen.
 */
final class MoreShareArrowClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreShareArrowClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		MoreActivity.openShare(activity);
	}

}
