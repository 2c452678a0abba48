package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.connection.AppInfoRequest;
import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.function.AppManager;

/**
 * Background thread that reads the installed apps and sends their description as an update
 * request. The reply is handled by UpdateRequestCallback.
 * <p>
 * 更新检测线程
 * <p>
 * 此线程将在后台以静默的方式运行。
 * <p>
 * 检测更新的过程基本上是在访问网络端的请求。请求过程采用异步方式进行。
 */
final class UpdateThread extends Thread {

    final GameCenter center;

    final MyGameActivity activity; // 宿主

    UpdateThread(final GameCenter gameCenterObj) {
        super();

        center = gameCenterObj;
        activity = null;
    }

    /**
     * 更新检测线程构造
     * 
     * @param act 宿主活动
     */
    UpdateThread(MyGameActivity act) {
        this.activity = act;
        this.center = null;
    }

    @Override
    public final void run() {

        super.run();
        if (activity != null) {
            // 获取当前系统内已安装的游戏列表
            activity.installedApps = this.activity.appRepository.loadInstalledApps();
            // installedApps must be loaded before the request, since both describeApps and UpdateCallback
            // read it.
            AppInfoRequest request = new AppInfoRequest(
                    "http://gamecenter.example/g//game/update", this.activity,
                    new UpdateCallback(this));
            RequestParams detail = new RequestParams();

            // Message 7 goes out before the request is sent. The callback later posts 2 or 0.
            this.activity.uiHandler.sendEmptyMessage(7);
            detail.setApps(this.activity.appRepository.describeApps(this.activity.installedApps));
            request.get(detail);
            return;
        }
        // itemList must be filled before the request, because the request extra is built from it.
        center.itemList = center.wifiHelper.loadInstalledApps();

        final AppInfoRequest request =
                new AppInfoRequest("http://g.gamecenter.example/g//game/update",
                        center, new UpdateRequestCallback(this));
        final RequestParams detail = new RequestParams();
        detail.setApps(AppManager.describeApps(center.itemList));
        request.get(detail);
    }
}
