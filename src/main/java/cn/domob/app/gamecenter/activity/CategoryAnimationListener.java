/*
 * Runs when the cursor slide toward the third tab ends. It starts the banner load only on the
 * first arrival, then posts messages to the center's handler through the owning page listener.
 */
package cn.domob.app.gamecenter.activity;

import android.view.animation.Animation;

final class CategoryAnimationListener implements Animation.AnimationListener {

    final TabPageChangeListener owner;

    CategoryAnimationListener(final TabPageChangeListener tabPageListener) {
        super();

        owner = tabPageListener;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {

        // The newestLoaded flag limits this block to the first arrival. Because loadingDone is set
        // true before the load starts, the message 0 check below is skipped on that pass.
        if (!owner.center.newestLoaded) {

            owner.center.showLoading();
            owner.center.loadingDone = true;
            owner.center.bannerHelper.load();

            owner.center.newestLoaded = true;
        }

        // Posts message 2 when bannerLoaded is true and message 4 otherwise.
        if (owner.center.bannerLoaded) {
            owner.center.handler.sendEmptyMessage(2);
        } else {
            owner.center.handler.sendEmptyMessage(4);
        }

        if (!owner.center.loadingDone) {
            owner.center.handler.sendEmptyMessage(0);
        }
    }
}
