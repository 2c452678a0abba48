/*
 * Maps list load events to handler messages. Data ready shows the list, error shows the toast, and
 * empty shows the failure view plus the toast.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.uihelper.ListCallback;

final class SearchGameShowStateListener implements ListCallback {
	final SearchGameShowActivity activity;

	SearchGameShowStateListener(SearchGameShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady() {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(5);
	}

	@Override
	public void onEmpty() {
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void onDataCount(int count) {
		activity.handler.sendEmptyMessage(2);
		// A zero count still shows the list first and then posts the toast.
		if(count == 0)
			activity.handler.sendEmptyMessage(5);
	}
}
