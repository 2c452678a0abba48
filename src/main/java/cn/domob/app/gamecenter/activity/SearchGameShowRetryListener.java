/*
 * On a retry click, runs the search again with the keyword the results screen already holds.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class SearchGameShowRetryListener implements View.OnClickListener {
	final SearchGameShowActivity activity;

	SearchGameShowRetryListener(SearchGameShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.search(activity.keyword);
	}

}
