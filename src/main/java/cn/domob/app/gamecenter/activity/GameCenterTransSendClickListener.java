/*
 * Click handler on GameCenter's transfer popup that enters send mode. It sets
 * MainFrameActivity.isTransmitting, broadcasts com.domob.transgame with no extras, and dismisses
 * transPopup, logging any exception message through GameCenter.logger.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import cn.domob.app.gamecenter.util.Logger;

final class GameCenterTransSendClickListener implements View.OnClickListener {
    final GameCenter activity;

    GameCenterTransSendClickListener(final GameCenter act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        // The static flag is set before the "com.domob.transgame" broadcast, so receivers see it
        // already set.
        MainFrameActivity.isTransmitting = true;
        Intent intent = new Intent();
        intent.setAction("com.domob.transgame");
        activity.sendBroadcast(intent);

        try {
            // If transPopup is null or dismissing fails, the exception is caught and the broadcast
            // has already gone out.
            activity.transPopup.dismiss();
        } catch (final Exception e) {
            // The error is logged at debug level and not rethrown, so the click handler always
            // returns normally.
            Logger logger = GameCenter.logger;
            String message = "myTag 关闭传输弹出框异常：" + e.getMessage();
            logger.d(message);
        }
    }
}
