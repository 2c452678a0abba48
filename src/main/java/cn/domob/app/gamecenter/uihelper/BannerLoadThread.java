package cn.domob.app.gamecenter.uihelper;

import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.connection.AppInfoRequest;

/**
 * Thread that initiates the banner data load.
 */
final class BannerLoadThread extends Thread {
    final AppListAdapter owner;

    BannerLoadThread(AppListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void run() {
        // Replaces owner.requestParams with new params that have the offset "best". A later
        // DataLoadThread then reuses these params instead of making one.
        AppInfoRequest appInfoRequest = new AppInfoRequest("http://api.gamecenter.example/g//game/banner",
                this.owner.activity, new BannerLoadCallback(this));
        this.owner.requestParams = new RequestParams();
        this.owner.requestParams.setOffset("best");
        appInfoRequest.get(this.owner.requestParams);
    }
}
