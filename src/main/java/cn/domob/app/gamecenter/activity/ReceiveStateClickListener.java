package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.AppManager;
import cn.domob.app.gamecenter.util.Logger;

/**
 * Click on the receive-state area after a finished transfer. It saves the received APK as an
 * offline app and requests its install.
 */
final class ReceiveStateClickListener
    implements android.view.View.OnClickListener {
    final MyGameMessageHandler handler;

    ReceiveStateClickListener(MyGameMessageHandler mygamemessagehandler) {
        handler = mygamemessagehandler;
      }

    @Override
    public final void onClick(View view) {
        Logger logger = MyGameActivity.logger;
        MyGameActivity mygameactivity = handler.activity;
        AppManager appmanager = handler.activity.appRepository;
        // The record returned by toAppInfo is what gets installed. Progress comes back
        // through ReceiveInstallCallback.
        AppInstallManager.recordInstallRequest(mygameactivity, AppManager.toAppInfo(handler.activity.receivedApkInfo), new ReceiveInstallCallback(this));
    }
}
