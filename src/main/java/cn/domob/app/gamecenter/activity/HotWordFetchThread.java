/*
 * Runs a GET request for hot search words on a worker thread, and HotWordResponseCallback handles
 * the response.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.connection.AppInfoRequest;
import cn.domob.app.gamecenter.appinfo.RequestParams;

final class HotWordFetchThread extends Thread {

	/** Activity. */
	final SearchGameActivity activity;

	HotWordFetchThread(SearchGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		AppInfoRequest httpRequest = new AppInfoRequest(
				"http://hotword.example/g//game/hotword", activity,
				new HotWordResponseCallback(this));
		httpRequest.get(new RequestParams());
		// Message 1 asks the search handler to show loading, and it is sent only once get has
		// returned.
		activity.searchHandler.sendEmptyMessage(1);
	}
}
