/*
 * Fetches one page of the list from the adapter's category URL, reusing request parameters that a
 * banner load may already have set. The offset comes from pageOffset, so pageOffset 20 sends
 * offset "20", and the reply goes to a DataLoadCallback.
 */
package cn.domob.app.gamecenter.uihelper;

import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.connection.AppInfoRequest;

/**
 * Thread that initiates data load.
 */
final class DataLoadThread extends Thread {
    final AppListAdapter owner;

    DataLoadThread(AppListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void run() {
        AppInfoRequest appInfoRequest = new AppInfoRequest(this.owner.category,
                this.owner.activity, new DataLoadCallback(this));
        if (this.owner.requestParams == null) {
            this.owner.requestParams = new RequestParams();
        }

        this.owner.requestParams.resetSize();
        this.owner.requestParams.setOffset(String.valueOf(this.owner.pageOffset));
        appInfoRequest.get(this.owner.requestParams);
    }
}
