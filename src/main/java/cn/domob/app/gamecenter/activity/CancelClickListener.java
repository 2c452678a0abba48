/*
 * Dialog button handler that cancels its dialog; UpdateHandler uses it for the single button of
 * the update notice.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdateHandler parent;

	CancelClickListener(UpdateHandler instance) {
		parent = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
