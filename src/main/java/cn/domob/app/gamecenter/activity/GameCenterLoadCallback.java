/*
 * Reports list loading for the tab given by index (1 or 2) back to GameCenter. onDataCount and
 * onEmpty both mark the first load done, clear that tab's pending flag and post code 0 to hide
 * loading. onEmpty also stores true for the tab in pendingParams and posts code 2 to show the
 * network error. onDataReady advances that tab's page counter, and onError does nothing.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.uihelper.ListCallback;

final class GameCenterLoadCallback implements ListCallback {
	final GameCenter activity;
	final int index;

	GameCenterLoadCallback(final GameCenter activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onDataCount(int count) {
		GameCenter.firstDataLoadFinished = true;
		activity.pendingParams.put(index, false);
		activity.handler.sendEmptyMessage(0);
		if (index == 1) {
			activity.pendingRefresh = false;
		} else if(index == 2){
			activity.pendingNewest = false;
		}
	}

	@Override
	public final void onDataReady() {
		if (index == 1) {
			activity.currentPage++;
		} else if (index == 2) {
			activity.lastPage++;
		}
	}
	
	@Override
	public final void onEmpty() {
		GameCenter.firstDataLoadFinished = true;
		activity.handler.sendEmptyMessage(0);
		if (index == 1) {
			activity.pendingRefresh = false;
		} else if (index == 2) {
			activity.pendingNewest = false;
		}
		activity.pendingParams.put(index, true);
		activity.handler.sendEmptyMessage(2);
	}
	
	@Override
	public final void onError() {
	}

}
