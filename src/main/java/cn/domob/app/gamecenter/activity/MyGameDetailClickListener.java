/*
 * Opens the detail page for the game at selectedIndex in the activity's allApps, reading the entry
 * at click time so it follows whichever row was last selected.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class MyGameDetailClickListener implements
		View.OnClickListener {

	final MyGameActivity activity;

	MyGameDetailClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// Passes the selected entry's id, name and label, the same fields
		// GameItemClickListener passes.
		activity.openGameDetail(
				activity.allApps.get(activity.selectedIndex).getId(),
				activity.allApps.get(activity.selectedIndex).getName(),
				activity.allApps.get(activity.selectedIndex).getRefer());
	}

}
