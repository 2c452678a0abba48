/*
 * Opens ShareDuoyouQrCodeActivity from the More screen, adding the string extra startActivity with
 * the value MoreActivity1.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {

	final MoreActivity activity;

	ShareClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,
				ShareDuoyouQrCodeActivity.class);
		intent.putExtra("startActivity", "MoreActivity1");
		activity.startActivity(intent);
	}

}
