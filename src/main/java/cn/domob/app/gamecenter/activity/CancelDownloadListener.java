/*
 * Dialog button handler whose whole effect is to dismiss the dialog it is attached to. It touches
 * no download or activity state.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {

	final AppDetailStateTextClickListener parent;

	CancelDownloadListener(AppDetailStateTextClickListener downloadClickListener) {
		this.parent = downloadClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
