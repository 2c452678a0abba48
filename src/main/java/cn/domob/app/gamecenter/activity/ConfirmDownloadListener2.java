package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class ConfirmDownloadListener2 implements DialogInterface.OnClickListener {

	final DownloadClickListener2 parent;

	ConfirmDownloadListener2(DownloadClickListener2 downloadClickListener) {
		this.parent = downloadClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Runs the download button action through the owning listener's activity. The dialog
		// closes by itself.
		parent.activity.onDownloadButtonClick();
	}
}
