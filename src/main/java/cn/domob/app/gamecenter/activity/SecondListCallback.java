/*
 * Passes the second tab's list results to the activity's handler. Any count, zero included, posts
 * message 3, and an empty result posts message 8. The ready and error callbacks do nothing.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.uihelper.ListCallback;

final class SecondListCallback implements ListCallback {

    final GameClassficationActivity activity;

    SecondListCallback(final GameClassficationActivity classficationActivity) {
        super();

        activity = classficationActivity;
    }

    @Override
    public final void onDataReady() {
    }

    @Override
    public final void onError() {
    }

    @Override
    public void onEmpty() {
        activity.handler.sendEmptyMessage(8);
    }

    @Override
    public final void onDataCount(final int count) {
        activity.handler.sendEmptyMessage(3);
    }
}
