/*
 * Runs a search for the stored keyword, or starts a hot-word fetch thread when the keyword is
 * null, empty or one space.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class SearchGameSearchClickListener implements View.OnClickListener {
	final SearchGameActivity activity;

	SearchGameSearchClickListener(SearchGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only "" and " " count as blank, so a keyword of two spaces is still searched.
		if (activity.keyword == null || activity.keyword.equals("")
				|| activity.keyword.equals(" ")) {
			new HotWordFetchThread(activity).start();
			return;
		} else {
			SearchGameActivity.openSearchResult(activity, activity.keyword);
		}
	}

}
