package cn.domob.app.gamecenter.activity;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {

    final GameClassficationActivity activity;

    FirstTabClickListener(final GameClassficationActivity classficationActivity) {
        super();

        activity = classficationActivity;
    }

    @Override
    public final void onClick(final View v) {

        // Message 1 queues showFirstLoading on the handler's looper, and the first loader retries at
        // once.
        activity.handler.sendEmptyMessage(1);
        activity.firstLoader.requestPage();
    }
}
