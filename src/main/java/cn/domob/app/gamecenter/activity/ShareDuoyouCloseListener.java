/*
 * Finishes the share activity when its close control is clicked.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class ShareDuoyouCloseListener implements View.OnClickListener {
	final ShareDuoyouActivity activity;

	ShareDuoyouCloseListener(ShareDuoyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
