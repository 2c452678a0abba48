package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

/**
 * Confirms the dialog by calling the activity held by the download click listener.
 */
final class AppDetailDialogOkListener implements DialogInterface.OnClickListener{
	final DownloadClickListener detailHolder;
	
	AppDetailDialogOkListener(DownloadClickListener detailHolder){
		this.detailHolder = detailHolder;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The button index is not checked.
		detailHolder.activity.onDownloadButtonClick();
	}
}
