/*
 * Toggles the title bar's transfer popup. It creates the popup on first use, shows it as a
 * drop-down under the transmit image when hidden, and dismisses it when showing.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.uihelper.TransPopupWindow;

final class SearchGameDropdownClickListener implements View.OnClickListener {

	/** Activity */
	final SearchGameActivity activity;

	SearchGameDropdownClickListener(SearchGameActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击标题栏图标响应动作
	 */
	public void onClick(View v) {
		if (activity.transPopup == null) {
			activity.transPopup = new TransPopupWindow(activity);
		}
		try {
			// The x offset moves the popup 80 dp left; at density 2.0 that is -160 px. Any
			// exception is caught, and its message only goes into a local string.
			if (activity.transPopup == null || !activity.transPopup.isShowing()) {
				activity.transPopup
						.getPopupWindow()
						.showAsDropDown(
								activity.transmitImage,
								-(int) (80.0f * ScreenMetrics.density),
								0);
			} else {
				activity.transPopup.dismiss();
			}
		} catch (Exception e) {
			String message = "myTag " + e.getMessage();
		}
	}

}
