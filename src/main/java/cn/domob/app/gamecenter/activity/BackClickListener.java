/*
 * Closes the owning UpdateUserActivity by calling finish() when its back view is clicked.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final UpdateUserActivity activity;

	BackClickListener(UpdateUserActivity updateUserActivity) {
		this.activity = updateUserActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
