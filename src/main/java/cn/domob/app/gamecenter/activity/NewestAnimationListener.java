/*
 * Runs when the cursor slide to the second tab ends. It creates the newest-list loader once,
 * refreshes that list and posts handler messages based on the pending state.
 */
package cn.domob.app.gamecenter.activity;

import android.view.animation.Animation;

final class NewestAnimationListener implements Animation.AnimationListener {

    final TabPageChangeListener owner;

    NewestAnimationListener(final TabPageChangeListener tabPageListener) {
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

        // iconLoaded gates the one-time creation of the loader for newestAppList with list type 2.
        // Because pendingNewest is set first, the message 0 check below is skipped on that pass.
        if (!owner.center.iconLoaded) {

            owner.center.showLoading();
            owner.center.pendingNewest = true;
            owner.center.newestLoader = owner.center
                    .createLoader(owner.center.newestAppList, 2);
            owner.center.iconLoaded = true;
        }

        owner.center.refreshNewest();

        // Entry 2 of pendingParams is read as a Boolean: true posts message 2, while null or false
        // posts message 4.
        final Boolean error = (Boolean) owner.center.pendingParams.get(2);
        if (error != null && error) {
            owner.center.handler.sendEmptyMessage(2);
        } else {
            owner.center.handler.sendEmptyMessage(4);
        }

        if (!owner.center.pendingNewest) {
            owner.center.handler.sendEmptyMessage(0);
        }
    }
}
