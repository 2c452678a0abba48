/*
 * Handler for update-check results on the More screen. It first dismisses the progress dialog held
 * in exitDialog. For what 1 it records an analytics event. For what -1 it shows an info dialog
 * with the version reminder text and one button that cancels it.
 */
package cn.domob.app.gamecenter.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import cn.domob.app.gamecenter.R;

import com.tendcloud.tenddata.TCAgent;

final class UpdateHandler extends Handler {

	final MoreActivity activity;

	UpdateHandler(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The dismiss runs for every message, including unknown what values; exitDialog must
		// already exist or this throws.
		activity.exitDialog.dismiss();
		switch (msg.what) {
		case 1:
			TCAgent.onEvent(activity, "点击多游更新提醒的确定更新", "点击多游更新提醒的确定更新");
			break;
		case -1:
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
			localBuilder
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("更新提示")
					.setMessage(
							activity.getString(R.string.version_update_remind_text))
					.setNegativeButton("确定", new CancelClickListener(this));
			AlertDialog localAlertDialog = localBuilder.create();
			localAlertDialog.show();
			break;
		default:
			break;
		}

	}

}
