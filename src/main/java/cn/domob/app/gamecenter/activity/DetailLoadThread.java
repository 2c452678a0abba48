/*
 * Background thread that fetches one app's detail record. It signals the UI handler that loading
 * has begun (message 10), builds the request parameters from the activity's appId and optional
 * refer, and issues a GET whose reply goes to DetailResponseCallback.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.connection.AppInfoRequest;

final class DetailLoadThread extends Thread {

	final AppDetailActivity activity;

	DetailLoadThread(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		AppInfoRequest appInfoRequest = new AppInfoRequest(
				"http://g.gamecenter.example/g//game/view", activity,
				new DetailResponseCallback(this));
		// Without a UI handler no request is made at all, because there would be nowhere to
		// deliver the result.
		if (activity.uiHandler != null) {
			activity.uiHandler.sendEmptyMessage(10);
			RequestParams detail = new RequestParams();
			detail.setId(activity.appId + "");
			if (activity.refer != null) {
				detail.setRefer(activity.refer);
			}
			appInfoRequest.get(detail);
		}
	}
}
