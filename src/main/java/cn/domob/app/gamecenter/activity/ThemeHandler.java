/*
 * Updates the theme screen on the looper of the thread that created it. Message 1 shows a failure
 * toast and the error layout; message 2 hides the loading view and shows the list.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

final class ThemeHandler extends Handler {

	/** Parent activity. */
	final ThemeActivity activity;

	ThemeHandler(ThemeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1 :
				Toast.makeText(activity, "请求主题数据失败", Toast.LENGTH_SHORT).show();
				// 该空显示请求失败的页面和提示 ， button 点击重试
				activity.viewHelper.waitLayout.setVisibility(ProgressBar.GONE);
				activity.viewHelper.errorLayout.setVisibility(LinearLayout.VISIBLE);
				break;
			case 2 :
				// 隐藏掉loading的控件
				(activity.viewHelper.waitLayout).setVisibility(ProgressBar.GONE);
				activity.listView.setVisibility(ListView.VISIBLE);
			// Case 2 runs into default, which only breaks, so the result is the same as a break.
			default :
				break;

		}
	}
}
