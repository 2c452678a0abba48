/*
 * Dialog button handler used by DownloadClickListener whose sole action is to dismiss the clicked
 * dialog.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final DownloadClickListener parent;

	DismissDialogListener(DownloadClickListener downloadClickListener) {
		this.parent = downloadClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
