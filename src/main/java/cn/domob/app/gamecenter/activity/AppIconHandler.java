/*
 * Handles icon messages for the detail screen on the handler's thread. Message 1 loads a bitmap
 * from the app info's icon URL, message -1 shows the bundled default icon, and any other code is
 * ignored.
 */
package cn.domob.app.gamecenter.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.util.ImageUtil;

final class AppIconHandler extends Handler {

	final AppDetailActivity activity;

	AppIconHandler(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Reads activity.appInfo, so message 1 is only meaningful once appInfo has been set.
			Bitmap bmp = ImageUtil.loadBitmap(activity.appInfo.getIconUrl(),
					activity);
			activity.iconImage.setImageBitmap(bmp);
			break;

		case -1:
			Bitmap bm2 = ImageUtil.decodeRawResource(activity,
					R.drawable.default_app_icon);
			activity.iconImage.setImageBitmap(bm2);
			break;
		default:
			break;
		}
	}

}
