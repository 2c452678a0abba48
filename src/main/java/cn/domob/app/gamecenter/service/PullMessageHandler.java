/*
 * Receives PullMessageTask results on the main thread and turns a successful pull into a
 * notification.
 */
package cn.domob.app.gamecenter.service;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.domob.app.gamecenter.model.PushMessage;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.PullNotification;

final class PullMessageHandler extends Handler {
	final MessagePullService service;

	PullMessageHandler(MessagePullService pullService) {
		service = pullService;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// what 1 carries a parsed PushMessage; failures arrive as what 2 and fall through to
		// default, doing nothing.
		case 1 :
			PushMessage message = (PushMessage) msg.obj;
			String sId = message.getId();
			// The id is saved as pullMessageId before the notification is shown, so the next pull
			// sends it as lastid. An empty id skips both the save and the notification.
			if (!AppUtil.isEmpty(sId)) {
				SharedPreferences.Editor editor = service.preferences.edit();
				editor.putString("pullMessageId", sId);
				editor.commit();
				PullNotification msgNotification = new PullNotification(service.context, message);
				msgNotification.show();
			}
			break;
		default :
			break;
		}
	}
}
