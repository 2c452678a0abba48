/*
 * Posts a status-bar notification for a PushMessage. The message type picks the screen opened on
 * tap: game opens AppDetailActivity, topic opens ThemeActivity, any other type opens
 * SplashActivity, and a missing message opens MainFrameActivity with default text. Request code
 * and notification id come from the message id, so different messages get separate notifications.
 */
package cn.domob.app.gamecenter.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.AppDetailActivity;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.activity.SplashActivity;
import cn.domob.app.gamecenter.activity.ThemeActivity;
import cn.domob.app.gamecenter.model.PushMessage;

public final class PullNotification {
	private Context    context;
	private PushMessage info;

	public PullNotification(Context act, PushMessage info) {
		context = act;
		this.info = info;
	}

	public final void show() {
		String tickerText = "";
		String contentTitle = "";
		String contentText = context
				.getString(R.string.pull_message_content);
		// With a message, its content replaces the default text, even when that content is null.
		if (info != null) {
			contentText = info.getContent();
		}
		tickerText = contentText;

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 点击之后通知自动消失(FLAG_AUTO_CANCEL)
		Notification notification = new Notification(R.drawable.ic_launcher,
				tickerText, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		// 通知栏点击事件处理
		if (info != null) {
			String type = info.getType();
			intent = new Intent();
			if ("game".equals(type)) {
				intent.setClass(context, AppDetailActivity.class);
				// targetId must parse as a long; a non-numeric value throws NumberFormatException
				// out of show, since nothing here catches it.
				intent.putExtra("id",
						Long.parseLong(info.getTargetId()));
				intent.putExtra("appName", info.getName());
				intent.putExtra("refer", info.getRefer());
				intent.putExtra("startActivity", "messageService");
			} else if ("topic".equals(type)) {
				intent.setClass(context, ThemeActivity.class);
				intent.putExtra("cid",
						Long.parseLong(info.getTargetId()));
				intent.putExtra("name", info.getName());
				intent.putExtra("startActivity", "messageService");
			} else {
				intent.setClass(context, SplashActivity.class);
			}
		} else {
			intent = new Intent(context, MainFrameActivity.class);
		}
		// NEW_TASK allows starting from a non-activity context; CLEAR_TOP brings an existing
		// instance forward and removes the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 请求码随消息id而不同，每条通知打开自己的游戏或专题
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				info != null ? info.getId().hashCode() : R.string.app_name, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// recoverBuilder turns the constructed notification back into a Builder, so title, text
		// and tap intent are set on it before it is rebuilt.
		notification = Notification.Builder.recoverBuilder(context, notification)
				.setContentTitle(info != null ? info.getTitle() : contentTitle)
				.setContentText(contentText).setContentIntent(contentIntent).build();
		if (info != null) {
			try {
				// The message id becomes the notification id when it parses as an int, for example
				// "42" gives 42; otherwise control falls through to the app_name id, which
				// replaces any earlier notification posted under that id.
				nm.notify(Integer.parseInt(info.getId()), notification);
				return;
			} catch (Exception e) {

			}
		}
		nm.notify(R.string.app_name, notification);
	}
}
