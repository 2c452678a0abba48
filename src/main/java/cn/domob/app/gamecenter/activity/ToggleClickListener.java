package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * Click handler that toggles nickname editing on the owning activity.
 */
final class ToggleClickListener implements View.OnClickListener {

	final MoreActivity activity;

	ToggleClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		activity.toggleNicknameEdit();
	}

}
