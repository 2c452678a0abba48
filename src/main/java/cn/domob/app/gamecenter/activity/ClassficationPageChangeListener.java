/*
 * Moves the two-tab cursor when the classification pager changes page. It colours the selected
 * tab, then slides the cursor image for 300 ms and keeps it at its end position. It also asks the
 * activity to load tab 2 while latestLoaded is still false.
 */
package cn.domob.app.gamecenter.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

/**
 * Two-tab cursor for the classification pager. Selecting a page colours that tab and slides the
 * cursor.
 */
final class ClassficationPageChangeListener implements ViewPager.OnPageChangeListener {

    final GameClassficationActivity activity;

    int slideOffset;
    int slideOffsetDouble;

    ClassficationPageChangeListener(final GameClassficationActivity classficationActivity) {
        super();

        activity = classficationActivity;
        // One tab step is the cursor width plus its margin on both sides. For example, width 100
        // and offset 20 give a step of 140, which doubles to 280.
        slideOffset = classficationActivity.cursorWidth
                + classficationActivity.cursorOffset * 2;
        slideOffsetDouble = slideOffset * 2;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {

    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(final int position) {

        switch (position) {
            case 0:
                GameClassficationActivity.setTabColor(activity, 0);
                activity.cursorAnimation =
                        new TranslateAnimation(slideOffset, 0, 0, 0);
                break;
            case 1:
                GameClassficationActivity.setTabColor(activity, 1);
                // Slides from the resting offset to one step. Page 0 reverses this, sliding from
                // one step back to 0.
                activity.cursorAnimation =
                        new TranslateAnimation(activity.cursorOffset, slideOffset, 0, 0);
                break;
            default:
                break;
        }
        activity.cursorAnimation.setFillAfter(true);
        activity.cursorAnimation.setDuration(300);
        activity.cursorImage.startAnimation(activity.cursorAnimation);

        // This check runs on every page change, so loadTab(2) is requested again each time until
        // the activity sets latestLoaded.
        if (!activity.latestLoaded) {
            activity.loadTab(2);
        }
    }

}
