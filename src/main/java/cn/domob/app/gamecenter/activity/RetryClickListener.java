/*
 * Retry button handler that reloads whichever of the center's tabs is current, then hides the
 * network error layout.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final GameCenterHandler owner;

    RetryClickListener(final GameCenterHandler gameCenterHandler) {
        super();

        owner = gameCenterHandler;
    }

    @Override
    public final void onClick(final View v) {

        // Index 0 requests the best list again, 1 the newest list, and 2 reloads the banner. Each
        // branch first shows loading and sets its pending flag. Any other index only hides the
        // error layout.
        if (owner.activity.currentIndex == 0) {

            owner.activity.showLoading();
            owner.activity.pendingRefresh = true;
            owner.activity.bestLoader.requestPage();
        } else if (owner.activity.currentIndex == 1) {

            owner.activity.showLoading();
            owner.activity.pendingNewest = true;
            owner.activity.newestLoader.requestPage();
        } else if (owner.activity.currentIndex == 2) {

            owner.activity.showLoading();
            owner.activity.loadingDone = true;
            owner.activity.bannerHelper.load();
        }

        owner.activity.networkErrorLayout.setVisibility(View.GONE);
    }
}
