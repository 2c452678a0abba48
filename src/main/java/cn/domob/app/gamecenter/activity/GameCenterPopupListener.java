/*
 * Toggles a TransPopupWindow below the transmit image, creating it on the first click and reusing
 * it on later clicks.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.uihelper.TransPopupWindow;

final class GameCenterPopupListener implements View.OnClickListener {
    final GameCenter activity;

    GameCenterPopupListener(final GameCenter act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.transPopup == null) {
            activity.transPopup = new TransPopupWindow(activity);
        }
        try {
            if (activity.transPopup != null && activity.transPopup.isShowing()) {
                activity.transPopup.dismiss();
            } else {
                // The popup is shifted left by 80 units times ScreenMetrics.scale, for scale 1.5
                // that is -120 pixels; any exception while showing or dismissing is caught and
                // ignored.
                activity.transPopup.getPopupWindow().showAsDropDown(
                        activity.transmitImage,
                        -(int) (ScreenMetrics.scale * 80), 0);
            }
        } catch (final Exception e) {
        }
    }
}
