/*
 * Starts an update check from the More screen. With no network (type 0) it shows a short toast.
 * Otherwise it shows a progress dialog, stores it in the activity's exitDialog, and starts the
 * check with the activity's handler and an empty state listener. AppLauncher.prepare is called
 * before each check.
 */
package cn.domob.app.gamecenter.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.update.core.AppLauncher;
import cn.update.core.StateListener;
import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.util.AppUtil;

final class UpdateCheckClickListener implements View.OnClickListener {

	final MoreActivity activity;

	UpdateCheckClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		int netType = AppUtil.getNetworkType(activity);
		if (netType == 0) {
			Toast toast = Toast.makeText(activity, "网络异常,请稍后再试...", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
			View dlgView = LayoutInflater.from(activity).inflate(
					R.layout.progress_dialog_view, null);
			// The dialog cannot be cancelled by the user, so it stays on screen until code
			// dismisses it.
			dialogBuilder.setCancelable(false).setView(dlgView);
			activity.exitDialog = dialogBuilder.create();
			activity.exitDialog.show();
			StateListener updateState = new UpdateCheckCallback(this);
			AppLauncher.prepare();
			AppLauncher.checkUpdate(activity, activity.handler, updateState);
		}

	}

}
