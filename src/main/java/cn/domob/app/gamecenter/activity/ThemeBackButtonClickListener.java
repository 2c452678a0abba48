/*
 * Click handler holding a ThemeActivity; every click goes to goBack, so any change to what back
 * does belongs in goBack itself.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class ThemeBackButtonClickListener implements View.OnClickListener {

	/** Parent. */
	final ThemeActivity activity;

	ThemeBackButtonClickListener(ThemeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重试事件响应函数
	 */
	@Override
	public void onClick(View v) {
		// This goes back through goBack and does not reload data.
		activity.goBack();
	}
}
