/*
 * Dialog button handler that starts the settings screen through its NetworkDialog's context,
 * whatever button index it is given.
 */
package cn.domob.app.gamecenter.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final NetworkDialog networkDialog;

	ConfirmClickListener(NetworkDialog networkdialog) {
		networkDialog = networkdialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 打开无线和网络设置
		networkDialog.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
