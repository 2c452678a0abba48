/*
 * Closes the search results screen when its close control is clicked.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class SearchGameShowCloseListener implements View.OnClickListener {
	final SearchGameShowActivity activity;

	SearchGameShowCloseListener(SearchGameShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
