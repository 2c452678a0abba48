/*
 * Click handler that closes the classification screen by calling finish on the activity it was
 * built with; it holds no other state.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {

    final GameClassficationActivity activity;

    BackButtonClickListener(final GameClassficationActivity classficationActivity) {
        super();

        activity = classficationActivity;
    }

    @Override
    public final void onClick(final View v) {

        activity.finish();
    }
}
