/*
 * Click handler that the message handler sets on the receive-state layout after an APK has been
 * received. Each tap converts the activity's receivedApkInfo into an app record and records an
 * install request with a ReceiveInstallCallback built around this listener. Message 20 removes the
 * listener again.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.AppManager;

final class ReceiveStateClickListener
    implements android.view.View.OnClickListener {
    /**
     * The callback reaches the activity through this handler.
     */
    final MyGameMessageHandler handler;

    ReceiveStateClickListener(MyGameMessageHandler mygamemessagehandler) {
        handler = mygamemessagehandler;
      }

    @Override
    public final void onClick(View view) {
        // The record returned by toAppInfo is what gets installed. Progress comes back
        // through ReceiveInstallCallback.
        AppInstallManager.recordInstallRequest(handler.activity, AppManager.toAppInfo(handler.activity.receivedApkInfo), new ReceiveInstallCallback(this));
    }
}
