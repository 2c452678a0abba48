/*
 * Retry handler for the theme page's error view. It asks listLoader for the page again and
 * switches the view helper from the error layout to the waiting layout.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.LinearLayout;

final class ThemeRefreshClickListener implements View.OnClickListener {

	/** Parent. */
	final ThemeActivity activity;

	ThemeRefreshClickListener(ThemeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重试事件响应函数
	 */
	@Override
	public void onClick(View v) {
		// The reload starts before the views swap, so the loading view stays until a callback
		// posts 1 or 2.
		activity.listLoader.requestPage();
		activity.viewHelper.waitLayout.setVisibility(LinearLayout.VISIBLE);// 切换到进度条
		activity.viewHelper.errorLayout.setVisibility(LinearLayout.GONE);
	}
}
