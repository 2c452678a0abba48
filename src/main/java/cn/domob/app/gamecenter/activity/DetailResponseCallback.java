/*
 * Receives the detail reply from the request started by DetailLoadThread and turns it into
 * activity state plus a single handler message. On a parsed body it builds activity.appInfo,
 * derives currentState from it, logs an analytics event and signals the UI. A parse or transport
 * failure signals an error instead.
 */
package cn.domob.app.gamecenter.activity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.connection.RequestCallback;
import cn.domob.app.gamecenter.function.AppInstallManager;

import com.tendcloud.tenddata.TCAgent;

final class DetailResponseCallback implements RequestCallback {

	final DetailLoadThread parent;

	DetailResponseCallback(DetailLoadThread parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(String resultMessage, int httpStatusCode) {

		try {
			// A null or unparsable body sends what 8, a parsed body sends what 1, and onError sends
			// what 11.
			if (resultMessage != null) {
				JSONObject jsonObject = new JSONObject(resultMessage);
				// The JSON is parsed before this check, so a malformed body reaches the catch even
				// when there is no handler.
				if (parent.activity.uiHandler != null) {

					// appInfo and currentState are written before message 1 is sent, so the
					// handler can read both when it reacts.
					parent.activity.appInfo = new AppInfo(jsonObject,
							parent.activity.context);
					parent.activity.currentState = AppInstallManager
							.getAppStatus(parent.activity,
									parent.activity.appInfo);
					TCAgent.onEvent(parent.activity, "详情页-展现+from+游戏名",
							"详情页-展现+from+游戏名" + parent.activity.refer
									+ parent.activity.appName);
					parent.activity.uiHandler
							.sendEmptyMessage(1);
				}

			} else {
				if (parent.activity.uiHandler != null) {
					parent.activity.uiHandler
							.sendEmptyMessage(8);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (parent.activity.uiHandler != null) {
				parent.activity.uiHandler.sendEmptyMessage(8);
			}
		}
	}

	@Override
	public final void onError(int error) {
		if (parent.activity.uiHandler != null) {
			parent.activity.uiHandler
					.sendEmptyMessage(11);
		}
	}
}
