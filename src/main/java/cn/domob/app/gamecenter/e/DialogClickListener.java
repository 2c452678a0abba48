package cn.domob.app.gamecenter.e;

import android.content.DialogInterface;

/**
 * Dialog button listener tied to the ApkDownloader download it was created for.
 */
final class DialogClickListener implements android.content.DialogInterface.OnClickListener {

	final ApkDownloader downloader;

	DialogClickListener(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	/*
	 * 对话框按钮点击回调
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
