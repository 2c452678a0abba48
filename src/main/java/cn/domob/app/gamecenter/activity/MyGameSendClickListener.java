/*
 * Sends the game at selectedIndex. It reads that entry's id and name from the activity's allApps
 * at click time and hands both to sendGame.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class MyGameSendClickListener implements View.OnClickListener {

	final MyGameActivity activity;

	MyGameSendClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		long gameId = activity.allApps.get(activity.selectedIndex).getId();
		String name = activity.allApps.get(activity.selectedIndex).getName();
		activity.sendGame(gameId, name);
	}

}
