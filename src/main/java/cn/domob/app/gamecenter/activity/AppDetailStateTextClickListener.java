/*
 * Click listener for the detail screen's download button. Based on the network type, it downloads
 * at once, warns that there is no network, or first asks for confirmation. The confirmation
 * dialog's buttons are AppDetailConfirmDownloadListener and CancelDownloadListener, and both get
 * this listener so they can reach its activity field.
 */
package cn.domob.app.gamecenter.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.NetworkDialog;

final class AppDetailStateTextClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	AppDetailStateTextClickListener(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		// 判断网络类型，如果当前为3G模式，弹出泡泡，请求确认，wifi模式直接下载
		int netType = AppUtil.getNetworkType(activity);
		// Network type 1 downloads at once, 0 shows the no-network dialog, and 2 may first ask for
		// confirmation. Other types are ignored.
		switch (netType) {
		case 2:
			// On type 2, confirmation is asked only for downloadState 4 or 6. Any other code
			// downloads at once.
			if (AppDetailActivity.downloadState == 4
					|| AppDetailActivity.downloadState == 6) {
				// A new dialog is built on every click; its positive button ends in the same
				// onDownloadButtonClick as the direct path, so both routes start the download the
				// same way.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("您目前是3G网络，是否确定下载？");
				builder.setTitle("下载提示");
				builder.setPositiveButton("确认",
						new AppDetailConfirmDownloadListener(this));
				builder.setNegativeButton("取消", new CancelDownloadListener(this));
				builder.create().show();
			} else {
				activity.onDownloadButtonClick();
			}
			break;
		case 0:
			// A new NetworkDialog is made on each click, and nothing is downloaded on this path.
			new NetworkDialog(activity).showNoNetworkDialog();
			break;
		case 1:

			activity.onDownloadButtonClick();
			break;

		default:
			break;
		}
	}
}
