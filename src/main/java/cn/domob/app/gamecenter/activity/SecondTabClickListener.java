package cn.domob.app.gamecenter.activity;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {

    final GameClassficationActivity activity;

    SecondTabClickListener(final GameClassficationActivity classficationActivity) {
        super();

        activity = classficationActivity;
    }

    @Override
    public final void onClick(final View v) {

        // Message 7 queues showSecondLoading on the handler's looper, and the second loader retries at
        // once.
        activity.handler.sendEmptyMessage(7);
        activity.secondLoader.requestPage();
    }
}
