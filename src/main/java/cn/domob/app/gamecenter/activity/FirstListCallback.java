/*
 * Passes the first tab's list results to the activity's handler. Any count, zero included, posts
 * message 2 to show the list, and an empty result posts message 6. The ready and error callbacks
 * do nothing.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.uihelper.ListCallback;

final class FirstListCallback implements ListCallback {

    final GameClassficationActivity activity;

    FirstListCallback(final GameClassficationActivity classficationActivity) {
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

        activity.handler.sendEmptyMessage(6);
    }

    @Override
    public final void onDataCount(final int count) {
        activity.handler.sendEmptyMessage(2);
    }
}
