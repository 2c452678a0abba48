/*
 * Tab header click handler. It switches the pager to the page it was built with, then asks for tab
 * 2 to load while latestLoaded is false.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class TabItemClickListener implements View.OnClickListener {

    final GameClassficationActivity activity;
    int page;

    public TabItemClickListener(final GameClassficationActivity gameClassficationActivity,
            final int pagePos) {
        super();

        activity = gameClassficationActivity;
        page = pagePos;
    }

    @Override
    public final void onClick(final View v) {

        activity.viewPager.setCurrentItem(page);

        if (!activity.latestLoaded) {
            activity.loadTab(2);
        }
    }
}
