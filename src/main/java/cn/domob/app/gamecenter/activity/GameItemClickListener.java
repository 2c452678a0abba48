/*
 * Opens the detail page for the tapped favorite game, passing the id, name and refer value taken
 * from favoriteApps at the clicked position; that position must be a valid index into the list.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.AdapterView;

final class GameItemClickListener implements
		AdapterView.OnItemClickListener {

	final MyGameActivity activity;

	GameItemClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.openGameDetail(activity.favoriteApps
				.get(position).getId(), activity.favoriteApps.get(position)
				.getName(),
				activity.favoriteApps.get(position).getRefer());
	}

}
