/*
 * Click handler for a layout area that closes the classification screen the same way the back
 * button does, by finishing the given activity.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class BackLayoutClickListener implements View.OnClickListener {

    final GameClassficationActivity activity;

    BackLayoutClickListener(final GameClassficationActivity classficationActivity) {
        super();

        activity = classficationActivity;
    }

    @Override
    public final void onClick(final View v) {

        activity.finish();
    }

}
