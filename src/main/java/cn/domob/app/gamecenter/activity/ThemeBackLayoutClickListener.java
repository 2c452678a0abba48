/*
 * Behaves the same as ThemeBackButtonClickListener for the back layout; both send their clicks to
 * ThemeActivity.goBack.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class ThemeBackLayoutClickListener implements View.OnClickListener {

	/** Parent. */
	final ThemeActivity activity;

	ThemeBackLayoutClickListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Retry navigates back and does not reload.
		activity.goBack();
	}
}
