/*
 * Handles the banner reply: a non-null result becomes a PromoItem built with the adapter's
 * activity, stored as headerImageLoader and then awaited through waitForHeaderImage. loadingMore
 * stays true meanwhile, so the status poll thread skips its passes.
 */
package cn.domob.app.gamecenter.uihelper;

import cn.domob.app.gamecenter.appinfo.PromoItem;
import cn.domob.app.gamecenter.connection.RequestCallback;

/**
 * Callback that handles the result of the banner data load.
 */
final class BannerLoadCallback implements RequestCallback {
    final BannerLoadThread loader;

    BannerLoadCallback(BannerLoadThread owner) {
        this.loader = owner;
    }

    @Override
    public final void onResult(final String result, int itemCount) {
        this.loader.owner.loadingMore = true;

        if (result != null) {
            this.loader.owner.headerImageLoader = new PromoItem(result,
                    this.loader.owner.activity);
            this.loader.owner.waitForHeaderImage();
        }
        this.loader.owner.loadingMore = false;
    }

    @Override
    public final void onError(int error) {

    }
}
