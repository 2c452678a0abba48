package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.connection.AppInfoRequest;
import cn.domob.app.gamecenter.appinfo.AppDetail;
import cn.domob.app.gamecenter.function.AppManager;

/**
 * Background thread that reads the installed apps and sends their description as an update
 * request. The reply is handled by UpdateRequestCallback.
 */
final class UpdateThread extends Thread {

    final GameCenter center;

    UpdateThread(final GameCenter gameCenterObj) {
        super();

        center = gameCenterObj;
    }

    @Override
    public final void run() {

        super.run();
        // itemList must be filled before the request, because the request extra is built from it.
        center.itemList = center.wifiHelper.loadInstalledApps();

        final AppInfoRequest request =
                new AppInfoRequest("http://g.gamecenter.example/g//game/update",
                        center, new UpdateRequestCallback(this));
        final AppDetail detail = new AppDetail();
        detail.setExtra(AppManager.describeApps(center.itemList));
        request.get(detail);
    }
}
