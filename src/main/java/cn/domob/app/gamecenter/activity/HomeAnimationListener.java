/*
 * Runs when the cursor slide to the first tab ends. It refreshes the best list and posts messages
 * to the center's handler based on its pending state.
 */
package cn.domob.app.gamecenter.activity;

import android.view.animation.Animation;

final class HomeAnimationListener implements Animation.AnimationListener {

    final TabPageChangeListener owner;

    HomeAnimationListener(final TabPageChangeListener tabPageListener) {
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

        owner.center.refreshBest();

        // Entry 1 of pendingParams is read as a Boolean: true posts message 2, while null or false
        // posts message 4. Message 0 follows only while pendingRefresh is false.
        final Boolean error = (Boolean) owner.center.pendingParams.get(1);
        if (error != null && error) {
            owner.center.handler.sendEmptyMessage(2);
        } else {
            owner.center.handler.sendEmptyMessage(4);
        }

        if (!owner.center.pendingRefresh) {
            owner.center.handler.sendEmptyMessage(0);
        }
    }
}
