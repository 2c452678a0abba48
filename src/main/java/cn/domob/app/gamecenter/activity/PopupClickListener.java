/*
 * Toggles the transfer popup on the More screen. The popup is created on the first click and kept
 * in the activity. Each click then dismisses it if it is showing, or drops it down below the
 * transfer image.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.uihelper.TransPopupWindow;

final class PopupClickListener implements View.OnClickListener {

	final MoreActivity activity;

	PopupClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		if (activity.shareController == null) {
			activity.shareController = new TransPopupWindow(activity);
		}
		try {
			if (activity.shareController != null && activity.shareController.isShowing()) {
				activity.shareController.dismiss();
			} else {
				// The x offset is 80 density-independent pixels to the left; at a density of 2.0
				// that is -160 px.
				activity.shareController.getPopupWindow().showAsDropDown(
						activity.transImage,
						-(int) (80.0f * ScreenMetrics.density), 0);
			}
		} catch (Exception e) {
			// Any exception from showing or dismissing is logged and swallowed, so the click does
			// not propagate it.
			String message = "myTag " + e.getMessage();
			MoreActivity.logger.d(message);
		}
	}

}
