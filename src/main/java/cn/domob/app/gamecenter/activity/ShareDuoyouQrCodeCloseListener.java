/*
 * Back-area listener that ShareDuoyouQrCodeActivity attaches in its onCreate; it holds the
 * activity it was given.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class ShareDuoyouQrCodeCloseListener implements View.OnClickListener {
	final ShareDuoyouQrCodeActivity activity;

	ShareDuoyouQrCodeCloseListener(ShareDuoyouQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the newer share screen by finishing it.
		activity.finish();
	}
}
