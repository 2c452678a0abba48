/*
 * Holds an UpdateUserActivity and ends it with finish on click; no result is set for the caller
 * here.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Closes the user-editing activity and discards the entered name.
 */
final class UpdateUserCancelClickListener implements View.OnClickListener {

	final UpdateUserActivity activity;

	UpdateUserCancelClickListener(UpdateUserActivity updateUserActivity) {
		this.activity = updateUserActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
