/*
 * Forwards theme list events to the controller handler. Any data count, zero included, sends 2 to
 * show the list, and empty sends 1 for the failure view; ready and error do nothing.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.uihelper.ListCallback;

final class ThemeStateListener implements ListCallback {

	/** Parent. */
	final ThemeActivity activity;

	ThemeStateListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady() {

	}

	@Override
	public void onDataCount(int count) {
		activity.controller.sendEmptyMessage(2);
	}

	@Override
	public void onError() {

	}

	@Override
	public void onEmpty() {
		activity.controller.sendEmptyMessage(1);
	}
}
