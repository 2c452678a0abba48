/*
 * Finishes the transfer screen when its close control is clicked.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class TransMissionCloseListener implements View.OnClickListener {

	/** Activity. */
	final TransMissionActivity activity;

	TransMissionCloseListener(TransMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
