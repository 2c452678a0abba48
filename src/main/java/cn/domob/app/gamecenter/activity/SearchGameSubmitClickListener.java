/*
 * Reads the search box, stores its text as the activity's keyword and opens results for it.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class SearchGameSubmitClickListener implements View.OnClickListener {

	final SearchGameActivity activity;

	SearchGameSubmitClickListener(SearchGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.searchEdit.getText().toString();
		// Blank input, meaning "" or a single space, returns without changing the stored keyword.
		if (keyword == null || keyword.equals("") || keyword.equals(" ")) {
			return;
		} else {
			activity.keyword = keyword;
			SearchGameActivity.openSearchResult(activity, activity.keyword);
		}
	}
}
