/*
 * Dismiss listener bound to a GameCenter that takes no action when its dialog closes.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class GameCenterDismissListener implements DialogInterface.OnDismissListener {
	final GameCenter activity;

	GameCenterDismissListener(final GameCenter activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
	}

}
