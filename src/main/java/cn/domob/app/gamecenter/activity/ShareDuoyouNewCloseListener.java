package cn.domob.app.gamecenter.activity;

import android.view.View;

final class ShareDuoyouNewCloseListener implements View.OnClickListener {
	final ShareDuoyouActivity_new activity;

	ShareDuoyouNewCloseListener(ShareDuoyouActivity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the newer share screen by finishing it.
		activity.finish();
	}
}
