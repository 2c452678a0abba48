/*
 * Shows an alert asking whether to set up a network connection; the confirm button gets a
 * ConfirmClickListener and the cancel button a CancelClickListener, each given this object.
 */
package cn.domob.app.gamecenter.util;

import android.app.AlertDialog;
import android.content.Context;

public final class NetworkDialog {

	Context context;

	public NetworkDialog(Context context) {
		this.context = context;
	}

	public final void showNoNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("目前没有网络连接,是否进行设置？");
		builder.setTitle("网络提示");
		builder.setPositiveButton("确认", new ConfirmClickListener(this));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		AlertDialog netDailog = builder.create();
		netDailog.show();
	}

}
