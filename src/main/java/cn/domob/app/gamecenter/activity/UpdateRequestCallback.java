/*
 * Handles the reply to the update request that UpdateThread sends for the game center. It records
 * connectivity in the static networkConnected flag, saves each parsed app for offline use and then
 * posts message 10.
 */
package cn.domob.app.gamecenter.activity;

import java.util.List;

import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.connection.RequestCallback;
import cn.domob.app.gamecenter.function.AppManager;

final class UpdateRequestCallback implements RequestCallback {

    final UpdateThread parentThread;

    UpdateRequestCallback(final UpdateThread thread) {

        super();
        parentThread = thread;
    }

    @Override
    public final void onResult(final String response, final int httpCode) {

        GameCenter.networkConnected = true;
        // A null response, or a parsed list that is null or empty, saves nothing, but message 10
        // is still posted. An error only clears networkConnected and posts no message.
        if (response != null) {
            final List<RankedApp> list = AppManager.parseAppList(response);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    final RankedApp app = list.get(i);
                    parentThread.center.wifiHelper.saveOfflineApp(app);
                }
            }
        }
        parentThread.center.handler.sendEmptyMessage(10);
    }

    @Override
    public final void onError(final int code) {

        GameCenter.networkConnected = false;
    }
}
