/*
 * Background thread that reports a like for activity.appId as a GET request carrying only the id,
 * and passes the reply to SupportResponseCallback. Unlike DetailLoadThread, it does not check
 * uiHandler or send refer.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.connection.AppInfoRequest;

final class SupportRequestThread extends Thread {

	final AppDetailActivity activity;

	SupportRequestThread(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void run() {
		super.run();
		AppInfoRequest appInfoRequest = new AppInfoRequest(
				"http://g.gamecenter.example/g//game/support", activity,
				new SupportResponseCallback(this));
		RequestParams detail = new RequestParams();
		detail.setId(activity.appId + "");
		appInfoRequest.get(detail);
	}
}
