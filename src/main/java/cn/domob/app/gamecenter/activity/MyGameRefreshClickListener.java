/*
 * Refresh button handler that reloads the My Games data through the activity's loadGameData.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class MyGameRefreshClickListener implements View.OnClickListener {

	final MyGameActivity activity;

	MyGameRefreshClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		activity.loadGameData();
	}

}
