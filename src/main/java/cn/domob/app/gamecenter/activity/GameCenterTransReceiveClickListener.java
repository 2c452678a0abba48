/*
 * Click handler on GameCenter's transfer popup that switches to receive mode. It raises the static
 * MainFrameActivity.transActive flag, broadcasts the com.domob.transgame action, then closes
 * transPopup, logging the error instead of throwing if that fails.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import cn.domob.app.gamecenter.util.Logger;

final class GameCenterTransReceiveClickListener implements View.OnClickListener {
    final GameCenter activity;

    GameCenterTransReceiveClickListener(final GameCenter act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        // Same as GameCenterTransSendClickListener, but sets transActive. The flag is raised before the
        // broadcast so receivers see it.
        MainFrameActivity.transActive = true;
        // The intent names only an action and carries no extras, so any receiver registered for
        // that action gets it.
        Intent intent = new Intent();
        intent.setAction("com.domob.transgame");
        activity.sendBroadcast(intent);
        try {
            // A null transPopup or a failed dismiss is caught after the broadcast is sent.
            activity.transPopup.dismiss();
        } catch (final Exception e) {
            Logger logger = GameCenter.logger;
            String message = "myTag 关闭传输弹出框异常：" + e.getMessage();
            logger.d(message);
        }
    }
}
