/*
 * Negative-button handler for the download confirmation dialog. It only dismisses the dialog, so
 * no download is started.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final GameActionClickListener parent;

	DismissClickListener(GameActionClickListener instance) {
		parent = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
