/*
 * Takes the hot-word response, lets the activity parse it, and then signals the search handler:
 * message 3 on success, message 4 on error.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.connection.RequestCallback;

final class HotWordResponseCallback implements RequestCallback {

	/** Fetcher thread. */
	final HotWordFetchThread fetcher;

	HotWordResponseCallback(HotWordFetchThread fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void onResult(String responseInfo, int resCode) {
		// Parsing comes first, so whatever it stores on the activity is in place before the
		// handler acts on message 3.
		SearchGameActivity.parseHotWords(fetcher.activity, responseInfo);
		fetcher.activity.searchHandler.sendEmptyMessage(3);
	}

	@Override
	public void onError(int errorCode) {
		this.fetcher.activity.searchHandler.sendEmptyMessage(4);
	}
}
