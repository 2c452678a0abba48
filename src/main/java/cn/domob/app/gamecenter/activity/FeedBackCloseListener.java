/*
 * Click listener that closes the feedback screen by finishing its FeedBackActivity, without saving
 * the entered feedback.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCloseListener(FeedBackActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();

    }
}
