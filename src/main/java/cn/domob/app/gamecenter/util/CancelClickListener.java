/*
 * Negative-button handler for the no-network dialog that only dismisses the dialog.
 */
package cn.domob.app.gamecenter.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final NetworkDialog networkDialog;

	CancelClickListener(NetworkDialog networkdialog) {
		networkDialog = networkdialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
