/*
 * Finishes the share activity on a cancel click, the same action the close listener takes.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class ShareDuoyouCancelListener implements View.OnClickListener {

	/** Parent. */
	final ShareDuoyouActivity activity;

	ShareDuoyouCancelListener(ShareDuoyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
