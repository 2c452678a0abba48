/*
 * On a retry click, calls the activity's showPicByUrl again.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class ShareDuoyouRetryListener implements View.OnClickListener {

	/** Parent. */
	final ShareDuoyouActivity activity;

	ShareDuoyouRetryListener(ShareDuoyouActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重试事件响应函数
	 */
	@Override
	public void onClick(View v) {
		activity.showPicByUrl();
	}
}
