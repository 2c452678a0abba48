/*
 * Records a one-time like for the current app. It checks support_app_tab for the appId; if no row
 * exists, it inserts one, bumps the displayed like count, logs an analytics event and starts
 * SupportRequestThread to report the like. A repeat click only shows an already-liked toast.
 */
package cn.domob.app.gamecenter.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;

final class SupportClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	SupportClickListener(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// An id of zero or below is treated as not loaded, so no lookup, insert or request
			// happens.
			if (activity.appId > 0) {
				String where = "_app_id=" + activity.appId;
				Cursor cursor = activity.database
						.queryTable("support_app_tab", where);
				if (cursor.getCount() > 0) {
					Toast.makeText(activity, "您已经顶过了......", Toast.LENGTH_SHORT)
							.show();
				} else {
					ContentValues values = new ContentValues();
					values.put("_app_id", activity.appId);
					activity.database.insert(
							"support_app_tab", values);
					activity.supportCount++;
					activity.tipText.setText(activity.supportCount + "人喜欢");
					TCAgent.onEvent(activity, "详情页-顶+游戏名", "详情页-顶+游戏名"
							+ activity.appName);
					Toast.makeText(activity, "谢谢您的支持......", Toast.LENGTH_SHORT)
							.show();
					new SupportRequestThread(activity).start();
				}
				// The cursor is closed on both branches. An exception thrown before this point
				// skips the close and goes to the catch.
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
