/*
 * Forwards the positive click of a dialog to the download button handler of the activity held by
 * the parent listener.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class AppDetailDialogOkListener implements DialogInterface.OnClickListener{
	final DownloadClickListener parent;
	
	AppDetailDialogOkListener(DownloadClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.onDownloadButtonClick();
	}
}
