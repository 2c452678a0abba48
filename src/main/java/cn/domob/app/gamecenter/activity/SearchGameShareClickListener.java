/*
 * Opens the QR code share screen and passes "SearchGameActivity" under the startActivity extra to
 * name the caller.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class SearchGameShareClickListener implements View.OnClickListener {
	final SearchGameActivity activity;

	SearchGameShareClickListener(SearchGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ShareDuoyouQrCodeActivity.class);
		intent.putExtra("startActivity", "SearchGameActivity");
		activity.startActivity(intent);
	}
}
