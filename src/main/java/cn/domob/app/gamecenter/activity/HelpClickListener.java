/*
 * Click handler on the More screen that starts HelpActivity with an explicit intent and no extras.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {

	final MoreActivity activity;

	HelpClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, HelpActivity.class);
		activity.startActivity(intent);
	}

}
