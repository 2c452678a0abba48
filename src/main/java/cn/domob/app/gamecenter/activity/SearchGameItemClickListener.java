/*
 * Starts a search for the tapped row of the results list, using that entry's name as the keyword.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.domob.app.gamecenter.uihelper.NameValue;

final class SearchGameItemClickListener
		implements
			AdapterView.OnItemClickListener {

	final SearchGameActivity activity;

	SearchGameItemClickListener(SearchGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position past the end of results is ignored rather than throwing.
		if (activity.results.size() > position) {
			activity.keyword = ((NameValue) activity.results.get(position)).getName();
			SearchGameActivity.openSearchResult(activity, activity.keyword);
		}
	}

}
