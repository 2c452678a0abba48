package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.uihelper.DataLoadListener;

final class GameCenterDataCallback implements DataLoadListener {
	final GameCenter activity;

	GameCenterDataCallback(final GameCenter act) {
		activity = act;
	}

	@Override
	public final void onDataLoaded() {
		// what 0 hides the loading view and refreshes the pager.
		activity.handler.sendEmptyMessage(0);
		activity.bannerLoaded = false;
		activity.loadingDone = false;
	}

	@Override
	public final void onDataLoadFailed() {
		// On failure, what 2 also shows the network error layout. loadingDone is cleared only
		// after the messages are queued.
		activity.bannerLoaded = true;
		activity.handler.sendEmptyMessage(0);
		activity.handler.sendEmptyMessage(2);
		activity.loadingDone = false;
	}
}
