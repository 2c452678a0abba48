/*
 * Positive-button handler for the mobile-network download prompt built by
 * AppDetailStateTextClickListener; it reaches the activity through that listener's field and keeps
 * no reference of its own.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class AppDetailConfirmDownloadListener implements DialogInterface.OnClickListener {

	final AppDetailStateTextClickListener parent;

	AppDetailConfirmDownloadListener(AppDetailStateTextClickListener downloadClickListener) {
		this.parent = downloadClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Runs the download button action through the owning listener's activity. The dialog
		// closes by itself.
		parent.activity.onDownloadButtonClick();
	}
}
