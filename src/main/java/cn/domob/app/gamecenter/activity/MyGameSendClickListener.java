package cn.domob.app.gamecenter.activity;

import android.view.View;

final class MyGameSendClickListener implements View.OnClickListener {

	final MyGameActivity activity;

	MyGameSendClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// Size is used as the game id and subtitle as the name, matching the other handlers.
		long gameId = activity.allApps.get(activity.selectedIndex).getSize();
		String name = activity.allApps.get(activity.selectedIndex).getSubtitle();
		activity.sendGame(gameId, name);
	}

}
